// Stand-in for OkGo 3.x (com.lzy.okgo): the result handed to callbacks (body or exception).
package com.lzy.okgo.model;

/**
 * Only the body, the exception and the cache flag are kept, whereas OkGo's Response also holds the
 * raw call and the okhttp response.
 */
public class Response<T> {
    private T body;
    private Throwable exception;
    private boolean fromCache;

    public static <T> Response<T> success(boolean fromCache, T body) {
        Response<T> r = new Response<>();
        r.fromCache = fromCache;
        r.body = body;
        return r;
    }

    public static <T> Response<T> error(Throwable e) {
        Response<T> r = new Response<>();
        r.exception = e;
        return r;
    }

    public T body() { return body; }
    public T a() { return body; }
    public Throwable getException() { return exception; }
    public Throwable b() { return exception; }
    public boolean isFromCache() { return fromCache; }
}
