// Stand-in for OkGo 3.x (com.lzy.okgo): POST, a form body (multipart when a file param is present).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) { super(url); }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        RequestBody body;
        // Chooses multipart only when files are present; this stub has none of OkGo's isMultipart,
        // upString or upJson options, so no other kind of body can be sent.
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder f = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) f.add(e.getKey(), v);
            }
            body = f.build();
        } else {
            MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) m.addFormDataPart(e.getKey(), v);
            }
            for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                for (File file : e.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mt = MediaType.parse(type == null ? "application/octet-stream" : type);
                    m.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mt, file));
                }
            }
            body = m.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body);
    }
}
