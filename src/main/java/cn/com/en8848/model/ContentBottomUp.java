package cn.com.en8848.model;

import java.io.Serializable;

/**
 * 文章页的上一篇
 */
public class ContentBottomUp implements Serializable {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
