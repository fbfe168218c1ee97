// Stand-in for the GDT (Tencent) ad SDK (com.qq.e.ads.banner): a banner that never loads an ad and
// shows nothing.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Activity activity, ADSize size, String appId, String posId) { super(activity); }

    public void loadAD() {}
}
