/*
 * Sends the user name and password as given, with appid fixed to mryy rather than the xiaoe that
 * LoginParams uses.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class UpdataPassWordParams extends HttpParams {
    private static final long serialVersionUID = 6534605720964648629L;
    public UpdataPassWordParams(String uname,String pwd){
        put("pwd",pwd);
        put("uname",uname);
        put("appid","mryy");
    }
}
