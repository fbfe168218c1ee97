/*
 * Puts the single p string as an unsigned form parameter.
 */
package cn.com.en8848.http.net;

import com.loopj.android.http.RequestParams;

public class PlListRequest extends RequestParams{

    public PlListRequest(String p){
        put("p",p);
    }
}
