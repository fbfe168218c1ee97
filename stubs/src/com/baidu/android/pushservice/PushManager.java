// Stand-in for Baidu push (com.baidu.android.pushservice): no push service; calls do nothing.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {}

    public static void stopWork(Context context) {}
}
