/*
 * Fixed parameters for the tuijian action's tj_apps sub-action, which identify the app by an id
 * and a signing value.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class AppDownloadParams extends HttpParams {
    public AppDownloadParams(){
        put("action", "tuijian");
        put("second_action", "tj_apps");
        put("app_id","mryyold");
        put("app_sign","YOUR_APP_SECRET");
    }
}
