/*
 * Pairs the caller's uid and phone, and both are sent as given.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class LotteryParams extends HttpParams {
    public LotteryParams(String uid,String phone){
        put("uid",uid);
        put("phone",phone);
    }
}
