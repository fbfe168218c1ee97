/*
 * Read-only id and title of a linked article; the previous and next article types reuse these two
 * fields.
 */
package cn.com.en8848.model;

import java.io.Serializable;

/**
 * 文章页底部的相关文章
 */
public class ContentBottom implements Serializable {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
