/*
 * Adds no entries of its own, so it behaves as an empty HttpParams.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class HomeBookParams extends HttpParams {
}
