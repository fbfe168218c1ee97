/*
 * Result of renaming the user, where callers check error first and then take username as the new
 * display name.
 */
package cn.com.en8848.http.net;

/**
 * 修改用户名（rename.php）的结果：成功时 error 为空，username 为新用户名
 */
public class DataUserInfoResponse extends BaseResponse {
    private String error;
    private String username;

    public String getError() {
        return error;
    }

    public String getUsername() {
        return username;
    }
}
