// Stand-in for ShareSDK's OnekeyShare themes (cn.sharesdk.onekeyshare).
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
