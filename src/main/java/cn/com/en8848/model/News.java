/*
 * Read-only list item shared by the home feed and search results, with all fields as strings,
 * including the time used for display.
 */
package cn.com.en8848.model;

import java.io.Serializable;

/**
 * 首页新闻、搜索结果条目（home.php、ListAllInfo.php）
 */
public class News implements Serializable {

    private String id;
    private String title;
    private String tbname;
    private String classname;
    /**
     * A display string, not parsed here.
     */
    private String newstime;
    private String iconl;
    private String iconr;
    private String titlepic;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTbname() {
        return tbname;
    }

    public String getClassname() {
        return classname;
    }

    public String getNewstime() {
        return newstime;
    }

    public String getIconl() {
        return iconl;
    }

    public String getIconr() {
        return iconr;
    }

    public String getTitlepic() {
        return titlepic;
    }
}
