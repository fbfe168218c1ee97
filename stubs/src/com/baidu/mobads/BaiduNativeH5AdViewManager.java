// Stand-in for the Baidu ad SDK (com.baidu.mobads): hands out an empty ad view per request.
package com.baidu.mobads;

import android.content.Context;

public class BaiduNativeH5AdViewManager {
    private static final BaiduNativeH5AdViewManager INSTANCE = new BaiduNativeH5AdViewManager();

    /** getInstance() */
    public static BaiduNativeH5AdViewManager a() { return INSTANCE; }

    /** getBaiduNativeH5AdView(context, placement, backgroundResId) */
    public BaiduNativeH5AdView a(Context context, BaiduNativeAdPlacement placement, int backgroundResId) {
        return new BaiduNativeH5AdView(context);
    }
}
