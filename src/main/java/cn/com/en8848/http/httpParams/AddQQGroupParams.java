/*
 * Fixed parameters for the pointReading action with second_action qq_group; the caller supplies
 * nothing.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class AddQQGroupParams extends HttpParams {
    public AddQQGroupParams(){
        put("action","pointReading");
        put("second_action", "qq_group");
    }
}
