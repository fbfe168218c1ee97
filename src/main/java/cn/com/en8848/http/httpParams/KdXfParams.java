/*
 * Holds one fixed xfkey value; the constructor takes no arguments.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class KdXfParams extends HttpParams {
    public KdXfParams(){
        put("xfkey","YOUR_XF_KEY");
    }
}
