/*
 * Builds the signed form parameters for adding one word. A timestamp, the method name word_add and
 * the user id are joined with the fixed tk string and hashed, and the hash is sent as tk alongside
 * the word.
 */
package cn.com.en8848.http.net;

import cn.com.en8848.Constants;
import cn.com.en8848.util.DateUtil;
import cn.com.en8848.util.MD5;

import com.loopj.android.http.RequestParams;

public class AddWordsRequest extends RequestParams {
    public AddWordsRequest(String word) {
        // Integer division by 1000 drops the last three digits, so a getTime() of 12345678 gives t
        // "12345".
        String t = String.valueOf(DateUtil.getTime() / 1000);
        String tk = "YOUR_API_SECRET";
        String uid = Constants.getUserInfo().getUserid();
        String m = "word_add";
        put("k", "android");
        put("t", t);
        put("m", m);

        StringBuffer sb = new StringBuffer();
        // The order tk, uid, m, t fixes the hash input; with uid 42 and t 12345 the input is the
        // key followed by 42word_add12345.
        sb.append(tk).append(uid).append(m).append(t);
        String new_tk = MD5.getMd5(sb.toString());

        put("tk", new_tk);
        put("uid", uid);
        put("word", word);
    }
}
