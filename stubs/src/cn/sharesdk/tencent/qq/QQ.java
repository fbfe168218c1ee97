// Stand-in for ShareSDK's QQ platform name (cn.sharesdk.tencent.qq).
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
