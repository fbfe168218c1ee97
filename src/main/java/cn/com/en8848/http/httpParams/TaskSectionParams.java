/*
 * Parameters for the pointReading zuoye sub-action, keyed by the given book_id.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class TaskSectionParams extends HttpParams {
    public TaskSectionParams(String book_id){
        put("action","pointReading");
        put("second_action","zuoye");
        put("book_id",book_id);
    }
}
