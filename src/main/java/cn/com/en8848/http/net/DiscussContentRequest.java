/*
 * Builds unsigned form parameters from five strings: saytext, uid, username, id and classid, each
 * put under its own name.
 */
package cn.com.en8848.http.net;

import com.loopj.android.http.RequestParams;

public class DiscussContentRequest extends RequestParams {


    public DiscussContentRequest(String saytext, String uid, String username, String id, String classid) {
        put("saytext", saytext);
        put("uid", uid);
        put("username", username);
        put("id", id);
        put("classid", classid);
    }
}
