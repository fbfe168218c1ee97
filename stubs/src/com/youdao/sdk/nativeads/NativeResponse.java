// Stand-in for the Youdao ad SDK (com.youdao.sdk.nativeads): a loaded native ad. The stand-in never
// loads one, so no instance is ever handed out.
package com.youdao.sdk.nativeads;

import android.view.View;

public class NativeResponse {
    private NativeResponse() {}

    public String getMainImageUrl() { return null; }

    public void recordImpression(View view) {}

    public void handleClick(View view) {}
}
