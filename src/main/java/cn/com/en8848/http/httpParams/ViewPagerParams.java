/*
 * Holds only adType set to 1, the same value ListNewsParams sends.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class ViewPagerParams extends HttpParams {
    public ViewPagerParams(){
        put("adType",1);
    }
}
