/*
 * Builds the shared request fields. Each signature is an MD5 over fixed text and a clock reading,
 * and it is sent beside the values it hashed.
 */
package cn.com.en8848.http.httpParams;

import cn.com.en8848.utils.MD5Util;

import com.lzy.okgo.model.HttpParams;

public class CommonParams extends HttpParams {
    private int timestamp = (int) (System.currentTimeMillis());;
    private String appId = "mryy";
    /**
     * Field initializers run in declaration order, so the signatures must stay below the fields
     * they hash; moved above them, they would read null or 0.
     */
    private String sign = MD5Util.md5(appId + timestamp + "YOUR_SIGN_SALT");

    private String appSecret = "YOUR_APP_SECRET";
    private String appVersion = "2.0.0";
    private int requestTime = (int) (System.currentTimeMillis());
    private String appKey = MD5Util.md5(appVersion + appSecret + requestTime);

    private String appCode = "mryy";
    public CommonParams(){
        put("t",timestamp);
        put("appid",appId);
        put("sign",sign);

        put("app_key",appKey);
        put("app_id",appCode);
        put("app_version",appVersion);
        put("get_time",requestTime);
    }
}
