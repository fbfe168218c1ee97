/*
 * Form fields for adding a favourite: toParams sends each non-null private field under its own
 * name. enews is fixed so every instance carries the same action value.
 */
package cn.com.en8848.http.net;

/**
 * 添加收藏（doaction.php enews=AddFava）
 */
public class AddFavaRequest extends BaseRequest {
    private String enews = "AddFava";
    private String uid;
    private String uname;
    private String id;
    private String classid;

    public AddFavaRequest(String uid, String uname, String id, String classid) {
        this.uid = uid;
        this.uname = uname;
        this.id = id;
        this.classid = classid;
    }
}
