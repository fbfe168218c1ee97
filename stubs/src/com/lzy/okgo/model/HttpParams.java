// Stand-in for OkGo 3.x (com.lzy.okgo): request parameters (form fields and file parts).
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(HttpParams p) {
        if (p == null) return;
        for (Map.Entry<String, List<String>> e : p.urlParamsMap.entrySet()) {
            // Each value list is copied, so later changes to one object never reach the other,
            // whereas OkGo's putAll shares the lists.
            urlParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        for (Map.Entry<String, List<File>> e : p.fileParamsMap.entrySet()) {
            fileParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }

    /** isReplace (default true) drops the key's earlier values first. */
    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return;
        List<String> l = urlParamsMap.get(key);
        if (l == null) urlParamsMap.put(key, l = new ArrayList<>());
        if (isReplace.length == 0 || isReplace[0]) l.clear();
        l.add(value);
    }
    public void put(String key, int value, boolean... isReplace) { put(key, String.valueOf(value), isReplace); }
    public void put(String key, long value, boolean... isReplace) { put(key, String.valueOf(value), isReplace); }

    public void put(String key, File file) {
        if (key == null || file == null) return;
        List<File> l = fileParamsMap.get(key);
        if (l == null) fileParamsMap.put(key, l = new ArrayList<>());
        l.add(file);
    }
}
