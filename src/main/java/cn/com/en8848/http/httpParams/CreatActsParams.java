/*
 * Copies each argument into its own key. max_person is filled from the same min_person argument,
 * so the two values always match.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class CreatActsParams extends HttpParams {
    public CreatActsParams(String uid, int min_person, int per_price, String act_begin, String act_end, int type){
        put("uid",uid);
        put("min_person",min_person);
        put("max_person",min_person);
        put("per_price",per_price);
        put("act_begin",act_begin);
        put("act_end",act_end);
        put("type",type);
    }

}
