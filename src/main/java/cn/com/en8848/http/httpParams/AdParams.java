/*
 * Query parameters carrying a single section value, which is 6 when none is given.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class AdParams extends HttpParams {
    public AdParams(){
        put("section",6);
    }
    public AdParams(int section){
        put("section",section);
    }
}
