// Stand-in for OkGo 3.x (com.lzy.okgo): global settings, request factories and cancel by tag, over okhttp3.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private Application context;
    private OkHttpClient client;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private int retryCount = 3;
    private HttpParams commonParams;
    private Handler handler;
    /** Calls made by requests and not yet finished; cancelTag looks here. */
    private final List<Call> calls = new ArrayList<>();

    public static OkGo getInstance() { return INSTANCE; }
    public static OkGo a() { return INSTANCE; }

    public static <T> GetRequest<T> get(String url) { return new GetRequest<>(url); }
    public static <T> GetRequest<T> a(String url) { return get(url); }
    public static <T> PostRequest<T> post(String url) { return new PostRequest<>(url); }
    public static <T> PostRequest<T> b(String url) { return post(url); }

    public OkGo init(Application app) { context = app; return this; }
    public OkGo setOkHttpClient(OkHttpClient c) { client = c; return this; }
    public OkGo setCacheMode(CacheMode m) { cacheMode = m; return this; }
    public OkGo setCacheTime(long t) { cacheTime = t; return this; }
    public OkGo setRetryCount(int n) { retryCount = n; return this; }
    public OkGo addCommonParams(HttpParams p) {
        if (commonParams == null) commonParams = new HttpParams();
        commonParams.put(p);
        return this;
    }

    public Application getContext() { return context; }
    public CacheMode getCacheMode() { return cacheMode; }
    public long getCacheTime() { return cacheTime; }
    public int getRetryCount() { return retryCount; }
    public HttpParams getCommonParams() { return commonParams; }

    public synchronized OkHttpClient getOkHttpClient() {
        // Without setOkHttpClient this is okhttp's default client with 10-second timeouts, while
        // OkGo 3.x builds its default client with 60-second timeouts.
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public synchronized Handler getDelivery() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    public void addCall(Call c) { synchronized (calls) { calls.add(c); } }
    public void removeCall(Call c) { synchronized (calls) { calls.remove(c); } }

    /**
     * Searches only the calls registered through addCall, whereas OkGo searches the okhttp
     * dispatcher's queued and running calls.
     */
    public void cancelTag(Object tag) {
        synchronized (calls) {
            for (Call c : calls) if (tag != null && tag.equals(c.request().tag())) c.cancel();
        }
    }
    public void a(Object tag) { cancelTag(tag); }

    public void cancelAll() {
        synchronized (calls) { for (Call c : calls) c.cancel(); }
    }
    public void j() { cancelAll(); }
}
