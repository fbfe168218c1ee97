/*
 * Single-entry parameters holding the cid passed in.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class BookContnetParams extends HttpParams {
    public BookContnetParams(String cid){
        put("cid",cid);
    }
}
