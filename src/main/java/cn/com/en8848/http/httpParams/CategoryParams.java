/*
 * Single-entry parameters holding the appid passed in.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class CategoryParams extends HttpParams {
    public CategoryParams(String appid){
        put("appid",appid);
    }
}
