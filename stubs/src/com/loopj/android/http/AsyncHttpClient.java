// Stand-in for android-async-http 1.4.x (com.loopj.android.http, the app's patched fork): sends with
// okhttp3 on a background thread and calls the handler back on the main Looper.
package com.loopj.android.http;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class AsyncHttpClient {
    private static final OkHttpClient BASE = new OkHttpClient();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int timeout = 10000;
    private OkHttpClient client;

    public synchronized void setTimeout(int timeout) {
        this.timeout = timeout;
        client = null;
    }

    public void addHeader(String header, String value) { headers.put(header, value); }

    public void cleanHeader() { headers.clear(); }

    public void get(String url, AsyncHttpResponseHandler handler) { get(url, null, handler); }

    public void get(String url, RequestParams params, AsyncHttpResponseHandler handler) { send(url, params, false, handler); }

    public void post(String url, RequestParams params, AsyncHttpResponseHandler handler) { send(url, params, true, handler); }

    /** false in SyncHttpClient: the request then runs and calls back on the calling thread. */
    boolean async() { return true; }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = BASE.newBuilder().connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS).writeTimeout(timeout, TimeUnit.MILLISECONDS).build();
        }
        return client;
    }

    void send(String url, RequestParams params, boolean post, final AsyncHttpResponseHandler handler) {
        handler.cancelled = false;
        handler.onPreExecute();
        Call c = null;
        Throwable err = null;
        try {
            okhttp3.Request.Builder b = new okhttp3.Request.Builder();
            if (post) {
                b.url(url).post((params == null ? new RequestParams() : params).formBody());
            } else {
                String q = params == null ? "" : params.toString();
                b.url(q.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + q);
            }
            for (Map.Entry<String, String> e : headers.entrySet()) b.header(e.getKey(), e.getValue());
            c = client().newCall(b.build());
        } catch (RuntimeException e) {
            err = e;
        }
        final Call call = c;
        final Throwable buildError = err;
        handler.call = call;
        Runnable run = () -> {
            int code = 0;
            String body = null;
            Throwable error = buildError;
            if (call != null) {
                // One attempt only: the library retries failed requests (up to five times by
                // default), and this stub does not.
                try (okhttp3.Response res = call.execute()) {
                    code = res.code();
                    body = res.body().string();
                    if (code >= 300) error = new IOException("HTTP " + code + " " + res.message());
                } catch (IOException e) {
                    error = e;
                }
            }
            // Callbacks always go through the main Looper here, whereas android-async-http 1.4.x
            // posts them to the Looper of the thread that created the handler, or runs them on the
            // worker thread when that thread has no Looper.
            if (async()) handler.post(code, body, error);
            else handler.deliver(code, body, error);
        };
        if (async()) client().dispatcher().executorService().execute(run);
        else run.run();
    }
}
