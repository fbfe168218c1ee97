// Stand-in for android-async-http 1.4.x (com.loopj.android.http, the app's patched fork): form parameters.
package com.loopj.android.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;

public class RequestParams {
    protected final Map<String, String> urlParams = new LinkedHashMap<>();

    /** Null keys or values are skipped, as in the library. */
    public void put(String key, String value) {
        if (key != null && value != null) urlParams.put(key, value);
    }

    FormBody formBody() {
        FormBody.Builder b = new FormBody.Builder();
        for (Map.Entry<String, String> e : urlParams.entrySet()) b.add(e.getKey(), e.getValue());
        return b.build();
    }

    /** The url-encoded query string, key=value joined by &. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : urlParams.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
