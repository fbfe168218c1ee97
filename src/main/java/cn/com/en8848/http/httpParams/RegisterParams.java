/*
 * Sends the device id, uid, phone and password as given, with appid fixed to xiaoe.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class RegisterParams extends HttpParams {
    public RegisterParams(String deviceid,String uid,String phone,String pwd){
        put("appid","xiaoe");
        put("deviceid",deviceid);
        put("uid",uid);
        put("phone",phone);
        put("pwd",pwd);
    }
}
