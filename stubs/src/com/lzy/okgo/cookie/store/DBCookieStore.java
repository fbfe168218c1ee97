// Stand-in for OkGo 3.x (com.lzy.okgo): a persistent cookie store, per host, kept in SharedPreferences.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {
    private final SharedPreferences prefs;
    private final Map<String, Map<String, Cookie>> hosts = new HashMap<>();

    public DBCookieStore(Context context) {
        // Cookies live in a SharedPreferences file, not in the SQLite database OkGo's store uses,
        // so cookies saved by the real library are not read here.
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    /** The host's cookies by name|domain|path, read from the preferences the first time. */
    private Map<String, Cookie> host(HttpUrl url) {
        Map<String, Cookie> m = hosts.get(url.host());
        if (m == null) {
            hosts.put(url.host(), m = new LinkedHashMap<>());
            for (String s : prefs.getString(url.host(), "").split("\n")) {
                Cookie c = Cookie.parse(url, s);
                if (c != null) m.put(c.name() + "|" + c.domain() + "|" + c.path(), c);
            }
        }
        return m;
    }

    private void write(HttpUrl url, Map<String, Cookie> m) {
        StringBuilder sb = new StringBuilder();
        for (Cookie c : m.values()) sb.append(c).append('\n');
        prefs.edit().putString(url.host(), sb.toString()).apply();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> m = host(url);
        for (Cookie c : cookies) m.put(c.name() + "|" + c.domain() + "|" + c.path(), c);
        write(url, m);
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        Map<String, Cookie> m = host(url);
        List<Cookie> out = new ArrayList<>();
        boolean expired = false;
        for (Iterator<Cookie> it = m.values().iterator(); it.hasNext(); ) {
            Cookie c = it.next();
            if (c.expiresAt() < System.currentTimeMillis()) {
                it.remove();
                expired = true;
            } else if (c.matches(url)) {
                out.add(c);
            }
        }
        if (expired) write(url, m);
        return out;
    }
}
