// Stand-in for the Baidu ad SDK (com.baidu.mobads): no ads are served; settings are ignored.
package com.baidu.mobads;

public class AdSettings {
    /** setSupportHttps(boolean) */
    public static void a(boolean value) {}
}
