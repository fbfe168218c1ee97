/*
 * Parameters for the pointReading action, filtered by the given book_grade, with no second_action
 * key.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class SelectBookParams extends HttpParams {
    public SelectBookParams(String book_grade){
        put("action","pointReading");
        put("book_grade",book_grade);
    }
}
