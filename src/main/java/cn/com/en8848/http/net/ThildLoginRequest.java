/*
 * Third-party login parameters: the platform key, that platform's user id and the nickname, plus a
 * fixed action name.
 */
package cn.com.en8848.http.net;

/**
 * 第三方登录（doaction.php enews=ThirdLogin）：平台 qq/wx/sina、平台用户 id、昵称
 */
public class ThildLoginRequest extends BaseRequest {
    /**
     * A constant value, so only the three constructor arguments vary between requests.
     */
    private String enews = "ThirdLogin";
    private String plat;
    private String userid;
    private String username;

    public ThildLoginRequest(String plat, String userid, String username) {
        this.plat = plat;
        this.userid = userid;
        this.username = username;
    }
}
