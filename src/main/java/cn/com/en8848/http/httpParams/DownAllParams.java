/*
 * Pairs a cid with a page number, and both are always sent.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class DownAllParams extends HttpParams {
    public DownAllParams(String cid,int page){
        put("cid",cid);
        put("page",page);
    }
}
