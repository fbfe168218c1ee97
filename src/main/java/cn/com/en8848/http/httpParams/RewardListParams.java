/*
 * Single-entry parameters holding the list_type string passed in.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class RewardListParams extends HttpParams {
    public RewardListParams(String list_type){
        put("list_type",list_type);
    }
}
