/*
 * Read-only topic shown above a comment list; id together with classid identifies it for follow-up
 * requests, and the other fields are for display.
 */
package cn.com.en8848.model;

import java.io.Serializable;

/**
 * 评论页的话题（pl.php 的 daily）
 */
public class DiscussListHeader implements Serializable {

    private String id;
    private String classid;
    private String title;
    private String titlepic;
    private String evsmalltext;

    public String getId() {
        return id;
    }

    public String getClassid() {
        return classid;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public String getEvsmalltext() {
        return evsmalltext;
    }
}
