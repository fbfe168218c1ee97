// Stand-in for the cyapp app-update checker (com.cyapp.appUpdate.util): GETs the update XML on a
// background thread and calls back on the main thread. The XML it reads:
//   <update>
//     <versionCode>42</versionCode>
//     <versionName>4.2</versionName>
//     <url>http://host/app.apk</url>
//     <description>What is new</description>
//   </update>
// An update is offered when versionCode is greater than the installed one. Any failure calls back null.
package com.cyapp.appUpdate.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class CheckAppUpdateAsync {
    private final String url;
    private final long versionCode;
    private final AsyncCallBack<AutoUpdateCheck> callBack;

    public CheckAppUpdateAsync(Context context, String url, long versionCode, AsyncCallBack<AutoUpdateCheck> callBack) {
        this.url = url;
        this.versionCode = versionCode;
        this.callBack = callBack;
    }

    public void execute() {
        new Thread(new Runnable() {
            public void run() {
                AutoUpdateCheck result = null;
                try {
                    result = check();
                } catch (Exception e) {
                    // no answer: reported as null
                }
                final AutoUpdateCheck r = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() { callBack.a(r); }
                });
            }
        }, "CheckAppUpdate").start();
    }

    private AutoUpdateCheck check() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        Map<String, String> v = new HashMap<>();
        try (InputStream in = c.getInputStream()) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, "UTF-8");
            for (int t = p.next(); t != XmlPullParser.END_DOCUMENT; t = p.next()) {
                if (t == XmlPullParser.START_TAG && p.getDepth() == 2) v.put(p.getName(), p.nextText().trim());
            }
        } finally {
            c.disconnect();
        }
        long code = Long.parseLong(v.get("versionCode"));
        return new AutoUpdateCheck(v.get("url"), v.get("versionName"), v.get("description"), code > versionCode);
    }
}
