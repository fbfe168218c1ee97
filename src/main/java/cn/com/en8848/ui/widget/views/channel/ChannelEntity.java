/*
 * Plain data holder carrying a single channel's display name.
 */
package cn.com.en8848.ui.widget.views.channel;

public class ChannelEntity {
    // 频道名称
    public String channelName;
}
