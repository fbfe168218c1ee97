/*
 * Builds unsigned form parameters that hold just the given uid and username.
 */
package cn.com.en8848.http.net;

import com.loopj.android.http.RequestParams;

public class DataUserInfoRequest extends RequestParams {

    public DataUserInfoRequest(String uid, String username){
        put("uid", uid);
        put("username", username);
    }
}
