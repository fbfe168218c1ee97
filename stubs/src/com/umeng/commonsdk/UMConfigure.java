// Stand-in for Umeng common SDK setup (com.umeng.commonsdk): nothing is initialised or sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {}

    public static void preInit(Context context, String appKey, String channel) {}

    public static void setLogEnabled(boolean enabled) {}
}
