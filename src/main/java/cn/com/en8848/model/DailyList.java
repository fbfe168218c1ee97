/*
 * Serializable bean pairing a newstime String with a timeurl String, each set and read through
 * plain accessors with no checks.
 */
package cn.com.en8848.model;

import java.io.Serializable;

public class DailyList implements Serializable {

    private String newstime;
    private String timeurl;

    public String getNewstime() {
        return newstime;
    }

    public void setNewstime(String newstime) {
        this.newstime = newstime;
    }

    public String getTimeurl() {
        return timeurl;
    }

    public void setTimeurl(String timeurl) {
        this.timeurl = timeurl;
    }
}
