/*
 * Parameters for the pointReading add_zuoye action: the picture and user ids come from the caller,
 * and works_type is always the string 1.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class AddZuoYeParams extends HttpParams {
    public AddZuoYeParams(String picId,String userId){
        put("action","pointReading");
        put("second_action","add_zuoye");
        put("pic_id",picId);
        put("works_type","1");
        put("user_id",userId);
    }
}
