/*
 * Login parameters: the credentials come in through the constructor, while the action name is
 * fixed.
 */
package cn.com.en8848.http.net;

/**
 * 登录（doaction.php enews=login）
 */
public class LoginRequest extends BaseRequest {
    /**
     * Set at field initialisation and never changed, so every instance names the same action.
     */
    private String enews = "login";
    private String username;
    private String password;

    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
