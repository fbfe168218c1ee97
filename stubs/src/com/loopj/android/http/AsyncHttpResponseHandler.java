// Stand-in for android-async-http 1.4.x (com.loopj.android.http, the app's patched fork): the response
// handler. onPreExecute runs when the request is issued; then onSuccess(int,String) (which calls
// onSuccess(String)) or onFailure(Throwable,String); then onFinish. cancle() stops all later delivery.
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;

public class AsyncHttpResponseHandler {
    private static Handler main;
    volatile boolean cancelled;
    volatile Call call;

    protected void onPreExecute() {}

    public void onFinish() {}

    public void onSuccess(String content) {}

    public void onSuccess(int statusCode, String content) { onSuccess(content); }

    /** content is the body of an HTTP error reply, null when no reply came. */
    public void onFailure(Throwable error, String content) {}

    public void cancle() {
        cancelled = true;
        Call c = call;
        if (c != null) c.cancel();
    }

    void deliver(int statusCode, String content, Throwable error) {
        if (cancelled) return;
        if (error == null) onSuccess(statusCode, content);
        else onFailure(error, content);
        if (!cancelled) onFinish();
    }

    void post(final int statusCode, final String content, final Throwable error) {
        synchronized (AsyncHttpResponseHandler.class) {
            if (main == null) main = new Handler(Looper.getMainLooper());
        }
        main.post(() -> deliver(statusCode, content, error));
    }
}
