/*
 * Read-only past-topic entry: id to open it, plus title and time as display strings.
 */
package cn.com.en8848.model;

import java.io.Serializable;

/**
 * 往期话题（pllist.php）
 */
public class DailyListData implements Serializable {

    private String id;
    private String title;
    private String newstime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNewstime() {
        return newstime;
    }
}
