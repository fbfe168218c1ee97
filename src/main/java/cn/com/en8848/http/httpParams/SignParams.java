/*
 * Bundles an audio file with uid, score, sentenceId, is_show and duration. OkGo keeps the File as
 * a file entry, separate from the plain values.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

import java.io.File;

public class SignParams extends HttpParams {
    public SignParams(String uid,File file,int score,String sentenceId,long duration,int is_show){
        put("audio",file);
        put("uid",uid);
        put("score",score);
        put("sentenceId",sentenceId);
        put("is_show",is_show);
        put("duration", duration);
    }
}
