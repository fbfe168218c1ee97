/*
 * Parameters for the pointReading action for one picture id, with no second_action key.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class PointReadParams extends HttpParams {
    public PointReadParams(String picId){
        put("action","pointReading");
        put("pic_id",picId);
    }
}
