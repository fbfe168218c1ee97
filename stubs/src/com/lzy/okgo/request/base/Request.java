// Stand-in for OkGo 3.x (com.lzy.okgo): a request under construction; execute sends it with okhttp3 on a
// background thread, converts there, and calls back on the main Looper (onStart, result, onFinish).
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.SocketTimeoutException;
import java.security.MessageDigest;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import okio.Okio;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode;

    // OkGo's constructor also adds default Accept-Language and User-Agent headers, whereas this
    // stub sends no headers and has no way to set any.
    public Request(String url) {
        this.url = url;
        cacheMode = OkGo.getInstance().getCacheMode();
        params.put(OkGo.getInstance().getCommonParams());
    }

    /** The okhttp request (url, method, body); the tag is set by the caller of this. */
    protected abstract okhttp3.Request.Builder generateRequest();

    public R tag(Object tag) { this.tag = tag; return (R) this; }
    public R a(Object tag) { return tag(tag); }
    public R cacheKey(String key) { cacheKey = key; return (R) this; }
    public R a(String key) { return cacheKey(key); }
    public R cacheMode(CacheMode mode) { cacheMode = mode; return (R) this; }
    public R a(CacheMode mode) { return cacheMode(mode); }
    public R params(HttpParams p) { params.put(p); return (R) this; }
    public R a(HttpParams p) { return params(p); }
    public R params(String key, String value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R a(String key, String value, boolean... isReplace) { return params(key, value, isReplace); }
    public R params(String key, int value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R a(String key, int value, boolean... isReplace) { return params(key, value, isReplace); }
    public R params(String key, long value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R a(String key, long value, boolean... isReplace) { return params(key, value, isReplace); }

    public void a(AbsCallback<?> callback) { execute(callback); }

    public void execute(AbsCallback<?> callback) {
        final AbsCallback<T> cb = (AbsCallback<T>) callback;
        final OkGo go = OkGo.getInstance();
        final Handler main = go.getDelivery();
        final String key = cacheKey != null ? cacheKey : url + params.urlParamsMap;
        Call c = null;
        Throwable err = null;
        try {
            c = go.getOkHttpClient().newCall(generateRequest().tag(tag).build());
            go.addCall(c);
        } catch (RuntimeException e) {
            err = e;
        }
        final Call call = c;
        final Throwable buildError = err;
        main.post(() -> {
            if (call != null && call.isCanceled()) { go.removeCall(call); return; }
            cb.onStart(this);
            go.getOkHttpClient().dispatcher().executorService().execute(() -> {
                final Response<T> out = load(cb, call, buildError, key);
                main.post(() -> {
                    if (call != null) go.removeCall(call);
                    if (call != null && call.isCanceled()) return;
                    if (out.getException() != null) cb.onError(out);
                    else if (out.isFromCache()) cb.onCacheSuccess(out);
                    else cb.onSuccess(out);
                    cb.onFinish();
                });
            });
        });
    }

    /** Runs on a background thread: cache and network as the cache mode says. */
    private Response<T> load(AbsCallback<T> cb, Call call, Throwable buildError, String key) {
        // Caches the raw response bytes in files and converts them again on a hit, whereas OkGo
        // stores the converted result in its own SQLite cache, so neither sees the other's
        // entries.
        File file = cacheFile(key);
        Response<T> res = null;
        if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) res = fromCache(cb, call, file);
        if (res == null) {
            res = network(cb, call, buildError, cacheMode == CacheMode.NO_CACHE ? null : file);
            if (res.getException() != null && cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                Response<T> cached = fromCache(cb, call, file);
                if (cached != null) res = cached;
            }
        }
        return res;
    }

    private Response<T> network(AbsCallback<T> cb, Call call, Throwable buildError, File cache) {
        if (call == null) return Response.error(buildError);
        okhttp3.Response raw = null;
        try {
            raw = executeWithRetry(call);
            if (raw.code() == 404 || raw.code() >= 500) throw new IOException("HTTP " + raw.code() + " " + raw.message());
            if (cache == null) return Response.success(false, cb.convertResponse(raw));
            MediaType type = raw.body().contentType();
            byte[] bytes = raw.body().bytes();
            okhttp3.Response copy = raw.newBuilder().body(ResponseBody.create(type, bytes)).build();
            T body = cb.convertResponse(copy);
            writeCache(cache, type, bytes);
            return Response.success(false, body);
        } catch (Throwable e) {
            return Response.error(e);
        } finally {
            if (raw != null) raw.close();
        }
    }

    /** Retries a timed-out call up to the global retry count, as OkGo does. */
    private okhttp3.Response executeWithRetry(Call call) throws IOException {
        // Reads the global count on each timeout, whereas OkGo also lets each request set its own
        // retryCount, which this stub lacks.
        Call c = call;
        for (int i = 0; ; i++) {
            try {
                return c.execute();
            } catch (SocketTimeoutException e) {
                if (i >= OkGo.getInstance().getRetryCount() || call.isCanceled()) throw e;
                c = call.clone();
            }
        }
    }

    /** The cached body run through convertResponse, or null when there is none (or it no longer converts). */
    private Response<T> fromCache(AbsCallback<T> cb, Call call, File file) {
        long time = OkGo.getInstance().getCacheTime();
        if (call == null || file == null || !file.isFile() || (time > 0 && file.lastModified() + time < System.currentTimeMillis())) return null;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            String type = in.readUTF();
            byte[] bytes = Okio.buffer(Okio.source(in)).readByteArray();
            okhttp3.Response raw = new okhttp3.Response.Builder()
                    .request(call.request())
                    .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(type.isEmpty() ? null : MediaType.parse(type), bytes)).build();
            return Response.success(true, cb.convertResponse(raw));
        } catch (Throwable e) {
            return null;
        }
    }

    private static void writeCache(File file, MediaType type, byte[] bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeUTF(type == null ? "" : type.toString());
            out.write(bytes);
        }
    }

    /** One file per cache key, in the app's cache dir (the temp dir if OkGo was never initialised). */
    private static File cacheFile(String key) {
        try {
            android.app.Application app = OkGo.getInstance().getContext();
            File dir = app != null ? app.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            return new File(new File(dir, "okgo-cache"), String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            return null;
        }
    }
}
