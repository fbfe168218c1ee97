// Stand-in for the Youdao ad SDK (com.youdao.sdk.nativeads): every request fails with no fill,
// reported on the main thread, so callers keep their no-ad path.
package com.youdao.sdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class YouDaoNative {
    public interface YouDaoNativeNetworkListener {
        void onNativeLoad(NativeResponse response);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final YouDaoNativeNetworkListener listener;

    public YouDaoNative(Context context, String adUnitId, YouDaoNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeRequest(RequestParameters parameters) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL); }
        });
    }
}
