/*
 * Builds signed form parameters for a word_get lookup of one word. Unlike the other signed
 * requests, it can be built without a logged-in user.
 */
package cn.com.en8848.http.net;

import cn.com.en8848.Constants;
import cn.com.en8848.util.DateUtil;
import cn.com.en8848.util.MD5;

import com.loopj.android.http.RequestParams;

/**
 * <p>className:获取查询单词 GetDictWordRequest</p>
 *
 */
public class GetDictWordRequest extends RequestParams {
    private String uid;

    public GetDictWordRequest(String word) {
        String t = String.valueOf(DateUtil.getTime() / 1000);
        String tk = "YOUR_API_SECRET";
        // When Constants.hashLogin() is false, uid is set to the empty string. The hash then
        // covers only the key, word_get and t, and uid is sent empty.
        if (Constants.hashLogin()) {
            uid = Constants.getUserInfo().getUserid();
        } else {
            uid = "";
        }
        String m = "word_get";
        put("k", "android");
        put("t", t);
        put("m", m);

        StringBuffer sb = new StringBuffer();
        // The order tk, uid, m, t fixes the hash input; the word itself is sent outside the hash.
        sb.append(tk).append(uid).append(m).append(t);
        String new_tk = MD5.getMd5(sb.toString());

        put("tk", new_tk);
        put("uid", uid);
        put("word", word);
    }
}
