// Stand-in for the old Umeng social SDK (com.umeng.socialize.bean): platform setup. No platform is
// reachable, so nothing is kept and no SSO is ever pending.
package com.umeng.socialize.bean;

import android.app.Activity;

import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.controller.UMWXHandler;

public class SocializeConfig {
    public void supportQQPlatform(Activity activity, String appId, String targetUrl) {}

    public UMWXHandler supportWXPlatform(Activity activity, String appId, String contentUrl) { return new UMWXHandler(); }

    public UMWXHandler supportWXCirclePlatform(Activity activity, String appId, String contentUrl) { return new UMWXHandler(); }

    public void setSsoHandler(UMSsoHandler handler) {}

    public UMSsoHandler getSsoHandler(int requestCode) { return null; }
}
