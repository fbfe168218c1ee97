// Stand-in for android-async-http 1.4.3 (com.loopj.android.http): a blocking client; get/post return the
// body, or what onRequestFailed makes of a failure.
package com.loopj.android.http;

public abstract class SyncHttpClient extends AsyncHttpClient {
    private String result;
    private final AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, String content) { result = content; }

        @Override
        public void onFailure(Throwable error, String content) { result = onRequestFailed(error, content); }
    };

    @Override
    boolean async() { return false; }

    public abstract String onRequestFailed(Throwable error, String content);

    public synchronized String get(String url, RequestParams params) {
        get(url, params, responseHandler);
        return result;
    }

    public synchronized String post(String url, RequestParams params) {
        post(url, params, responseHandler);
        return result;
    }
}
