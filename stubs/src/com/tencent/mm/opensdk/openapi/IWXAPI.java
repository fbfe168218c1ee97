// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.openapi): the app's handle on WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** false: WeChat is not installed, nothing was sent. */
    boolean sendReq(BaseReq req);

    /** For <package>.wxapi.WXPayEntryActivity: passes WeChat's answer in the intent to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
