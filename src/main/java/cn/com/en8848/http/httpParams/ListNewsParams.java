/*
 * Both constructors set adType to 1, and only the one taking an id also adds lastid.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class ListNewsParams extends HttpParams {
    public ListNewsParams(int lastId){
        put("lastid",lastId);
        put("adType",1);
    }
    public ListNewsParams(){
        put("adType",1);
    }
}
