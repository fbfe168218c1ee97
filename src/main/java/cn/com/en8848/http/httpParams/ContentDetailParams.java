/*
 * Single-entry parameters holding the integer id passed in; nothing else is added.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class ContentDetailParams extends HttpParams {
    private static final long serialVersionUID = -303846345164889096L;
    public ContentDetailParams(int id){
        put("id",id);
    }
}
