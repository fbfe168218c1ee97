/*
 * Result of a like action; callers read the error string to detect failure.
 */
package cn.com.en8848.http.net;

/**
 * 点赞的结果：成功时 error 为空，否则为错误提示
 */
public class DiggResponse extends BaseResponse {
    private String error;

    public String getError() {
        return error;
    }
}
