/*
 * Sends the caller's device string, with the platform type fixed to android.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class AppConfirmParams extends HttpParams {
    public AppConfirmParams(String device){
        put("type","android");
        put("device",device);
    }
}
