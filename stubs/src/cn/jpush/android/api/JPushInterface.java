// Stand-in for JPush (cn.jpush.android.api): no push service; calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {}

    public static void init(Context context) {}
}
