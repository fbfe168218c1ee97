/*
 * Sends the user name and password, with appid fixed to xiaoe.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class LoginParams extends HttpParams {
    public LoginParams(String uname,String pwd){
        put("uname",uname);
        put("pwd",pwd);
        put("appid","xiaoe");
    }
}
