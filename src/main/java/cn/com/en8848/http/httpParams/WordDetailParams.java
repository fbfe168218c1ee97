/*
 * Single-entry parameters holding the word string passed in.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class WordDetailParams extends HttpParams {
    public WordDetailParams(String word){
        put("word",word);
    }
}
