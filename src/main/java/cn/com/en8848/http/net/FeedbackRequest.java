/*
 * Feedback parameters built with setters, not a constructor, so a guest request simply leaves uid
 * and uname unset (null) and only text and email are filled.
 */
package cn.com.en8848.http.net;

/**
 * 意见反馈（feedback.php）：内容、邮箱，登录时带用户 id 和用户名
 */
public class FeedbackRequest extends BaseRequest {
    private String feedbacktext;
    private String email;
    /**
     * Filled only for a logged-in user, together with uname.
     */
    private String uid;
    private String uname;

    public void setFeedbacktext(String feedbacktext) {
        this.feedbacktext = feedbacktext;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
