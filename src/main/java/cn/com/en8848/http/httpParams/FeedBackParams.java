/*
 * Parameters for the pointReading advice action, carrying the caller's contact and content text
 * unchanged.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class FeedBackParams extends HttpParams {
    public FeedBackParams(String contact,String content){
        put("action","pointReading");
        put("second_action","advice");
        put("contact",contact);
        put("content",content);
    }
}
