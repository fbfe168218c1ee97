/*
 * Builds one of two request shapes: a classid with is_final and lastid, or a cid alone. The two
 * constructors share no keys.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class BookDetailParams extends HttpParams {
    public BookDetailParams(String classid,int is_final,int lastid){
        put("classid",classid);
        put("is_final", is_final);
        put("lastid",lastid);
    }

    public BookDetailParams(String cid){
        put("cid",cid);
    }
}
