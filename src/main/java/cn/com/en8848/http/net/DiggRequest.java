/*
 * Parameters identifying the article to like, by column id and article id.
 */
package cn.com.en8848.http.net;

/**
 * 点赞（digg.php）
 */
public class DiggRequest extends BaseRequest {
    private String classid;
    private String id;

    public DiggRequest(String classid, String id) {
        this.classid = classid;
        this.id = id;
    }
}
