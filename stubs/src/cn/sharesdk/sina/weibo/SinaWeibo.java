// Stand-in for ShareSDK's Sina Weibo platform name (cn.sharesdk.sina.weibo).
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
