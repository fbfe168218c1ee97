/*
 * Sends legacy form-encoded POSTs asynchronously, building a freshly configured AsyncHttpClient
 * for each call. The relative URL is resolved against the main host or the dictionary host from
 * HttpClientConfig. toParams turns a request object into form fields; SyncHttpManager uses it too,
 * so both paths send the same fields.
 */
package cn.com.en8848.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 旧版接口的异步 POST：请求对象作为表单参数发往 HttpClientConfig 的主机，结果回到主线程的 handler
 */
class AsyncHttpManager {

    static void post(String relativeUrl, Object request, AsyncHttpResponseHandler handler) {
        client().post(HttpClientConfig.getAbsoluteUrl(relativeUrl), toParams(request), handler);
    }

    /** 生词本接口在词典主机上 */
    static void dictpost(String relativeUrl, Object request, AsyncHttpResponseHandler handler) {
        client().post(HttpClientConfig.getDictAbsoluteUrl(relativeUrl), toParams(request), handler);
    }

    private static AsyncHttpClient client() {
        AsyncHttpClient client = new AsyncHttpClient();
        HttpClientConfig.initHttpClient(client);
        HttpClientConfig.setHeader(client);
        return client;
    }

    /**
     * RequestParams 原样发送；其他请求对象（BaseRequest 子类）的非静态字段按字段名作参数，null 字段不发
     */
    static RequestParams toParams(Object request) {
        if (request instanceof RequestParams) {
            return (RequestParams) request;
        }
        RequestParams params = new RequestParams();
        // Walks from the concrete class up through its superclasses, so fields declared in
        // BaseRequest are sent as well; subclass fields are visited first.
        for (Class<?> c = request.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Static and synthetic fields are skipped, so only the request's instance state
                // becomes parameters.
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object value = f.get(request);
                    if (value != null) {
                        // Each value is sent as its String.valueOf text. For example,
                        // AddFavaRequest("5","u1","88",null) yields enews=AddFava, uid=5,
                        // uname=u1, id=88, with no classid.
                        params.put(f.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    // setAccessible should make this unreachable, so the checked exception is
                    // rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }
}
