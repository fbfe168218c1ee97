/*
 * Checks raw string responses: null or empty input throws NullPointerException with a fixed
 * message, and any other input passes unchanged.
 */
package cn.com.en8848.http;

import android.text.TextUtils;

/**
 *
 * Response对象处理的工具类
 *
 * */
public class ResponseUtil {
    /**
     * Response 为空报错
     */
    public static void ensureNotEmpty(String response) {
        if (TextUtils.isEmpty(response)) {
            throw new NullPointerException("服务器返回结果为空!!!");
        }
    }

    /**
     * 旧版接口的返回校验：为空报错（同 ensureNotEmpty）
     */
    public static void checkResponse(String response) {
        ensureNotEmpty(response);
    }
}
