/*
 * Both constructors send the keyword, and only the two-argument one adds an integer lastid.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class SearchParams extends HttpParams {
    public SearchParams(String keyword,int lastid){
        put("keyword",keyword);
        put("lastid",lastid);
    }
    public SearchParams(String keyword){
        put("keyword",keyword);
    }
}
