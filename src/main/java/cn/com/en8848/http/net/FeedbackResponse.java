/*
 * Result of sending feedback; callers read the error string to detect failure.
 */
package cn.com.en8848.http.net;

/**
 * 意见反馈的结果：成功时 error 为空，否则为错误提示
 */
public class FeedbackResponse extends BaseResponse {
    private String error;

    public String getError() {
        return error;
    }
}
