/*
 * Holds a uid and a favaid, plus an enews field preset to DelFava. The constructor sets only uid
 * and favaid, so enews keeps that preset unless setEnews replaces it.
 */
package cn.com.en8848.http.net;

/**
 * <p>className: 删除收藏</p>
 *
 */
public class DelFavaRequest extends BaseRequest {

    private String uid;
    private String favaid;
    private String enews = "DelFava";

    public DelFavaRequest(String uid, String favaid) {
        this.uid = uid;
        this.favaid = favaid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFavaid() {
        return favaid;
    }

    public void setFavaid(String favaid) {
        this.favaid = favaid;
    }

    public String getEnews() {
        return enews;
    }

    public void setEnews(String enews) {
        this.enews = enews;
    }
}
