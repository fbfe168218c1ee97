/*
 * Holds the sonclass value for a channel query. The no-argument constructor leaves sonclass null
 * until setSonclass is called.
 */
package cn.com.en8848.http.net;

/**
 * <p>className:频道选择  ChannelRequest</p>
 *
 */
public class ChannelRequest extends BaseRequest {

    private String sonclass;

    public ChannelRequest(String sonclass) {
        this.sonclass = sonclass;
    }

    public ChannelRequest() {

    }

    public String getSonclass() {
        return sonclass;
    }

    public void setSonclass(String sonclass) {
        this.sonclass = sonclass;
    }
}
