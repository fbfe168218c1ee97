/*
 * Holds the three strings of a content lookup, tbname, contentid and uid, and puts no request
 * parameters itself.
 */
package cn.com.en8848.http.net;

public class ContentInfoRequest extends BaseRequest {

    private String contentid;
    private String tbname;
    private String uid;

    /**
     * The constructor takes tbname before contentid, the reverse of the field order, so callers
     * must pass tbname first.
     */
    public ContentInfoRequest(String tbname, String contentid, String uid) {
        this.contentid = contentid;
        this.tbname = tbname;
        this.uid = uid;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getTbname() {
        return tbname;
    }

    public void setTbname(String tbname) {
        this.tbname = tbname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
