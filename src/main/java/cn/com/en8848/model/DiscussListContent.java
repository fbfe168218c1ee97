/*
 * Read-only comment row with author, text and time, all kept as display strings with no parsing.
 */
package cn.com.en8848.model;

import java.io.Serializable;

/**
 * 一条评论（pl.php 的 plall）
 */
public class DiscussListContent implements Serializable {

    private String username;
    private String saytext;
    private String saytime;

    public String getUsername() {
        return username;
    }

    public String getSaytext() {
        return saytext;
    }

    public String getSaytime() {
        return saytime;
    }
}
