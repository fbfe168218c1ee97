/*
 * Read-only daily-English entry where every field, including the numeric-looking style and the
 * time, is kept as a string, so the view code must parse style before choosing a layout.
 */
package cn.com.en8848.model;

import java.io.Serializable;

/**
 * 每日英语首页条目（daily.php、home 列表）；style 为显示样式 1-4
 */
public class DailyEnglish implements Serializable {

    private String id;
    private String title;
    private String tbname;
    private String titlepic;
    private String iconl;
    private String iconr;
    private String evsmalltext;
    /**
     * A string, not an int, so comparisons must be made as text or after parsing.
     */
    private String style;
    private String newstime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTbname() {
        return tbname;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public String getIconl() {
        return iconl;
    }

    public String getIconr() {
        return iconr;
    }

    public String getEvsmalltext() {
        return evsmalltext;
    }

    public String getStyle() {
        return style;
    }

    public String getNewstime() {
        return newstime;
    }
}
