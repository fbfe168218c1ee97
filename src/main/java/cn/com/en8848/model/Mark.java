/*
 * Serializable bean for one collection record: ten String fields plus a boolean _isMark that
 * starts true, all reached through plain getters and setters.
 */
package cn.com.en8848.model;

import java.io.Serializable;

public class Mark implements Serializable {
    private String favaid;
    private String classid;
    private String favatime;
    /**
     * id sits beside favaid as a separate field; setting one never changes the other.
     */
    private String id;
    private String tbanme;
    /**
     * tbanme is spelled this way in the field and in its accessors getTbanme and setTbanme, so any
     * caller must use that spelling.
     */
    private String title;
    private String displaytype;
    private String classname;
    /**
     * fatherclassid and fatherclassname are stored independently of classid and classname; nothing
     * here keeps the pairs consistent.
     */
    private String fatherclassid;
    private String fatherclassname;
    /***
     * 是否收藏
     */
    private boolean _isMark =true;

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getFavaid() {
        return favaid;
    }

    public void setFavaid(String favaid) {
        this.favaid = favaid;
    }

    public String getFavatime() {
        return favatime;
    }

    public void setFavatime(String favatime) {
        this.favatime = favatime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTbanme() {
        return tbanme;
    }

    public void setTbanme(String tbanme) {
        this.tbanme = tbanme;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplaytype() {
        return displaytype;
    }

    public void setDisplaytype(String displaytype) {
        this.displaytype = displaytype;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getFatherclassid() {
        return fatherclassid;
    }

    public void setFatherclassid(String fatherclassid) {
        this.fatherclassid = fatherclassid;
    }

    public String getFatherclassname() {
        return fatherclassname;
    }

    public void setFatherclassname(String fatherclassname) {
        this.fatherclassname = fatherclassname;
    }

    /**
     * Because the field starts true, a newly built Mark reports itself marked until
     * set_isMark(false) is called; the boolean getter is named is_isMark.
     */
    public boolean is_isMark() {
        return _isMark;
    }

    public void set_isMark(boolean _isMark) {
        this._isMark = _isMark;
    }
}
