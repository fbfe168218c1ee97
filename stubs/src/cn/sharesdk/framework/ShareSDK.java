// Stand-in for ShareSDK (cn.sharesdk.framework): hands out platforms on which sign-in is unavailable.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) { return new Platform(name); }
}
