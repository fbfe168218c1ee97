/*
 * Serializable bean for one content item: eight String attributes set through their setters, plus
 * an int _downState kept beside them.
 */
package cn.com.en8848.model;

import java.io.Serializable;

public class ChannelContent implements Serializable {

    private String id;
    private String title;
    private String tbname;
    private String displaytype;
    /**
     * Like the other text fields, newstime is kept as a String, so no date parsing happens here.
     */
    private String newstime;
    private String iconl;
    private String iconr;
    private String appyy;

    /**
     * A new instance holds 0 here, which is none of the DownloadStatus codes 1 to 5, until
     * set_downState is called; being non-transient, it is serialized with the item.
     */
    private int _downState;// 下载状态

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTbname() {
        return tbname;
    }

    public void setTbname(String tbname) {
        this.tbname = tbname;
    }

    /**
     * Accessor names keep the leading underscore, so callers use get_downState and set_downState.
     */
    public int get_downState() {
        return _downState;
    }

    public void set_downState(int _downState) {
        this._downState = _downState;
    }

    public String getDisplaytype() {
        return displaytype;
    }

    public void setDisplaytype(String displaytype) {
        this.displaytype = displaytype;
    }

    public String getAppyy() {
        return appyy;
    }

    public void setAppyy(String appyy) {
        this.appyy = appyy;
    }

    public String getIconr() {
        return iconr;
    }

    public void setIconr(String iconr) {
        this.iconr = iconr;
    }

    public String getIconl() {
        return iconl;
    }

    public void setIconl(String iconl) {
        this.iconl = iconl;
    }

    public String getNewstime() {
        return newstime;
    }

    public void setNewstime(String newstime) {
        this.newstime = newstime;
    }
}
