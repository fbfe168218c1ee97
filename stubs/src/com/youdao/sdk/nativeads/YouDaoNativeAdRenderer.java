// Stand-in for the Youdao ad SDK (com.youdao.sdk.nativeads): renders ads with a ViewBinder (no ads
// arrive, so it never renders).
package com.youdao.sdk.nativeads;

public class YouDaoNativeAdRenderer {
    public YouDaoNativeAdRenderer(ViewBinder viewBinder) {}
}
