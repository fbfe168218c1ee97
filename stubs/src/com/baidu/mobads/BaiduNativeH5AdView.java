// Stand-in for the Baidu ad SDK (com.baidu.mobads): an ad view that shows nothing; every request is
// reported to the listener as failed, on the main thread.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.mobad.feeds.RequestParameters;

public class BaiduNativeH5AdView extends View {
    /** a() click, a(String) load failed, b() shown, c() data loaded */
    public interface BaiduNativeH5EventListner {
        void a();

        void a(String reason);

        void b();

        void c();
    }

    private BaiduNativeH5EventListner listener;

    public BaiduNativeH5AdView(Context context) { super(context); }

    public void setEventListener(BaiduNativeH5EventListner listener) { this.listener = listener; }

    /** makeRequest(RequestParameters) */
    public void a(RequestParameters parameters) {
        final BaiduNativeH5EventListner l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { l.a("ads are not available"); }
        });
    }
}
