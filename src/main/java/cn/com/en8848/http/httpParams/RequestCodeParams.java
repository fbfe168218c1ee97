/*
 * Sends a phone number with a sign. The sign hashes the string code, the phone and a timestamp,
 * then hashes that digest again with a fixed salt.
 */
package cn.com.en8848.http.httpParams;

import cn.com.en8848.utils.MD5Util;

import com.lzy.okgo.model.HttpParams;

public class RequestCodeParams extends HttpParams {
    private static final long serialVersionUID = 5591061328498165042L;
    private int timestamp = (int) (System.currentTimeMillis());;

    public RequestCodeParams(String phone){
        String sign = MD5Util.md5(MD5Util.md5("code" + phone + timestamp)+"YOUR_CODE_SALT");
        put("phone",phone);
        put("appid","mryy");
        put("timestamp",timestamp);
        put("sign",sign);
        put("t","code");
    }
}
