/*
 * Puts the p and id strings as unsigned form parameters.
 */
package cn.com.en8848.http.net;

import com.loopj.android.http.RequestParams;

public class DiscussListRequest extends RequestParams {


    public DiscussListRequest(String p,  String id) {
        put("p", p);
        put("id", id);
    }
}
