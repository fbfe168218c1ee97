/*
 * One English-English definition: a heading and its explanation text.
 */
package cn.com.en8848.model;

import java.io.Serializable;

/**
 * 词典英英释义
 */
public class DictWordEnglish implements Serializable {

    private String title;
    private String explain;

    public String getTitle() {
        return title;
    }

    public String getExplain() {
        return explain;
    }
}
