/*
 * A read-only item in a periodical column: the title and cover picture for display, with classid
 * used to open its chapters.
 */
package cn.com.en8848.model;

import java.io.Serializable;

/**
 * 报刊专栏里的一本（BookChannel.php 的 endlevel）
 */
public class Book implements Serializable {

    private String id;
    private String title;
    private String titlepic;
    private String classid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public String getClassid() {
        return classid;
    }
}
