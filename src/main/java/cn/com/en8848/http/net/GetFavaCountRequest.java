/*
 * Holds a userid plus an enews field preset to GetFavaCount. The constructor sets only userid, so
 * enews keeps that preset unless setEnews replaces it.
 */
package cn.com.en8848.http.net;

public class GetFavaCountRequest  extends BaseRequest {

    private String enews = "GetFavaCount";

    private String userid;

    public GetFavaCountRequest(String userid) {
        this.userid = userid;
    }


    public String getEnews() {
        return enews;
    }

    public void setEnews(String enews) {
        this.enews = enews;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
