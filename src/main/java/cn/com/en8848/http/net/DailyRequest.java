/*
 * Holds the single timeurl string for the query; it is set in the constructor or later by
 * setTimeurl.
 */
package cn.com.en8848.http.net;

/**
 * <p>className:每日英语</p>
 *
 */
public class DailyRequest extends BaseRequest {

    private String timeurl;

    public DailyRequest(String timeurl) {
        this.timeurl = timeurl;
    }

    public String getTimeurl() {
        return timeurl;
    }

    public void setTimeurl(String timeurl) {
        this.timeurl = timeurl;
    }
}
