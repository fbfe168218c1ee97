/*
 * Registration parameters: credentials from the constructor and a fixed action name.
 */
package cn.com.en8848.http.net;

/**
 * 注册（doaction.php enews=register）
 */
public class RegisterRequest extends BaseRequest {
    /**
     * A constant per instance that selects the register action at the shared endpoint.
     */
    private String enews = "register";
    private String username;
    private String password;

    public RegisterRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
