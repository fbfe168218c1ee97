// Stand-in for the Baidu ad SDK (com.baidu.mobads): one ad slot in a feed.
package com.baidu.mobads;

public class BaiduNativeAdPlacement {
}
