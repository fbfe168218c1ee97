// Stand-in for OkGo 3.x (com.lzy.okgo): the callback base. The library calls the real names; each real
// name's default body calls its obfuscated twin (onStart->a(Request), onSuccess->a(Response),
// onError->b, onCacheSuccess->c, onFinish->a(), downloadProgress->a(Progress)), so overriding either works.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

@SuppressWarnings("rawtypes")
public abstract class AbsCallback<T> {
    /** Runs on the background thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public void onStart(Request<T, ? extends Request> request) { a(request); }
    public void a(Request<T, ? extends Request> request) {}

    public void onSuccess(Response<T> response) { a(response); }
    public void a(Response<T> response) {}

    public void onCacheSuccess(Response<T> response) { c(response); }
    public void c(Response<T> response) {}

    public void onError(Response<T> response) {
        if (response.getException() != null) response.getException().printStackTrace();
        b(response);
    }
    public void b(Response<T> response) {}

    public void onFinish() { a(); }
    public void a() {}

    public void downloadProgress(Progress progress) { a(progress); }
    public void a(Progress progress) {}
}
