/*
 * Serializable bean holding one channel's six String attributes, read and written only through
 * plain getters and setters.
 */
package cn.com.en8848.model;

import java.io.Serializable;

/**
 * Every field, ids and islast included, stays a String, so no parsing or validation happens in
 * this class.
 */
public class Channel implements Serializable {
    private String classid;
    private String classname;
    /**
     * Showtype alone starts with a capital letter, yet its accessor pair is still getShowtype and
     * setShowtype.
     */
    private String Showtype;
    private String bclassid;
    private String islast;
    private String tbname;

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getShowtype() {
        return Showtype;
    }

    public void setShowtype(String Showtype) {
        this.Showtype = Showtype;
    }

    public String getBclassid() {
        return bclassid;
    }

    public void setBclassid(String bclassid) {
        this.bclassid = bclassid;
    }

    public String getIslast() {
        return islast;
    }

    public void setIslast(String islast) {
        this.islast = islast;
    }

    public String getTbname() {
        return tbname;
    }

    public void setTbname(String tbname) {
        this.tbname = tbname;
    }
}
