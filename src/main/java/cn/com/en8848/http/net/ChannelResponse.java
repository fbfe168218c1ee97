/*
 * Same shape as BookChannelResponse, except that endlevel holds Channel items instead of Book
 * items.
 */
package cn.com.en8848.http.net;

import cn.com.en8848.model.Channel;
import cn.com.en8848.model.Twolevel;

import java.util.List;

/**
 * <p>className:频道选择 ChannelResponse</p>
 *
 */
public class ChannelResponse  extends BaseResponse {

    /**
     * Both lists default to null, so a reply that lacks either key leaves its getter returning
     * null rather than an empty list.
     */
    private List<Channel> endlevel;
    private List<Twolevel> twolevel;

    public List<Channel> getEndlevel() {
        return endlevel;
    }

    public void setEndlevel(List<Channel> endlevel) {
        this.endlevel = endlevel;
    }

    public List<Twolevel> getTwolevel() {
        return twolevel;
    }

    public void setTwolevel(List<Twolevel> twolevel) {
        this.twolevel = twolevel;
    }
}
