/*
 * A sub-column with an id, plus a name that can be overwritten after parsing.
 */
package cn.com.en8848.model;

import java.io.Serializable;

/**
 * 二级栏目（channel.php、BookChannel.php 的 twolevel）
 */
public class Twolevel implements Serializable {

    private String classid;
    private String classname;

    public String getClassid() {
        return classid;
    }

    public String getClassname() {
        return classname;
    }

    /**
     * The only setter here, letting callers replace the display name while classid stays as
     * received.
     */
    public void setClassname(String classname) {
        this.classname = classname;
    }
}
