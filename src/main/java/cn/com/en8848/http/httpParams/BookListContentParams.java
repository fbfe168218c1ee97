/*
 * Pairs a cid with an integer lastid, and both are always sent.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class BookListContentParams extends HttpParams {


    public BookListContentParams(int lastid, String cid){
        put("lastid",lastid);
        put("cid",cid);
    }
}
