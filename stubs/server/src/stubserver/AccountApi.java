// Stand-in for the app's servers (stubs/server): account endpoints (codes, register/bind, login, password, nick, profile).
package stubserver;

import java.security.SecureRandom;
import java.util.Map;

/**
 * send/code -> data: the code (the client compares it itself); user/bind, user/register,
 * user/login, user/modify_nick, preading_member.php#update_user -> data: the user (Store.User.view);
 * user/modify_pwd -> data: a message.
 */
final class AccountApi {
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    private AccountApi(Store store) {
        this.store = store;
    }

    static void register(Routes r, Store s) {
        AccountApi a = new AccountApi(s);
        r.api("send/code", a::sendCode);
        r.api("user/bind", a::bind);
        r.api("user/register", a::register);
        r.api("user/login", a::login);
        r.api("user/modify_pwd", a::modifyPwd);
        r.api("user/modify_nick", a::modifyNick);
        r.api("preading_member.php", "update_user", a::updateProfile);
    }

    /** {phone, timestamp, sign, t=code} -> a fresh 6-digit code for that phone. */
    private Object sendCode(Req q) {
        String phone = phone(q.need("phone"));
        String code = String.valueOf(100000 + random.nextInt(900000));
        store.codes.put(phone, code);
        return code;
    }

    /** {phone, pwd, uid?, deviceid?}: the phone joins the local account uid when that one has none yet. */
    private Object bind(Req q) {
        return create(q, q.need("phone"), q.param("uid"));
    }

    /** {uname or phone, pwd, nick?}. */
    private Object register(Req q) {
        return create(q, q.param("phone") != null ? q.need("phone") : q.need("uname"), null);
    }

    private Object create(Req q, String phone, String localUid) {
        phone(phone);
        String pwd = pwd(q.need("pwd"));
        if (store.userByMobile(phone) != null) throw new ApiError(102, "该手机号已注册 (phone already registered)");
        Store.User u = localUid == null ? null : store.users.get(localUid);
        if (u == null || u.mobile != null && !u.mobile.isEmpty()) {
            u = new Store.User();
            u.uid = store.newUid();
            u.created = System.currentTimeMillis() / 1000;
            u.nick = "用户" + phone.substring(7);
            store.users.put(u.uid, u);
        }
        if (q.param("nick") != null) u.nick = nick(q.need("nick"));
        u.mobile = phone;
        u.pwd = pwd;
        u.deviceid = q.param("deviceid");
        return u.view();
    }

    /** {uname (the phone), pwd}. */
    private Object login(Req q) {
        Store.User u = store.userByMobile(q.need("uname"));
        if (u == null) throw new ApiError(102, "用户不存在 (no such user)");
        if (!u.pwd.equals(q.need("pwd"))) throw new ApiError(102, "密码错误 (wrong password)");
        return u.view();
    }

    /** {uname (the phone), pwd (the new one), oldpwd?}. */
    private Object modifyPwd(Req q) {
        Store.User u = store.userByMobile(q.need("uname"));
        if (u == null) throw new ApiError(102, "用户不存在 (no such user)");
        String old = q.param("oldpwd");
        if (old != null && !u.pwd.equals(old)) throw new ApiError(102, "原密码错误 (wrong old password)");
        u.pwd = pwd(q.need("pwd"));
        return "密码修改成功";
    }

    /** {uid or uname, nick}. */
    private Object modifyNick(Req q) {
        Store.User u = q.param("uid") != null ? store.users.get(q.param("uid")) : store.userByMobile(q.need("uname"));
        if (u == null) throw new ApiError(10016, "用户id错误 (no such user)");
        u.nick = nick(q.need("nick"));
        return u.view();
    }

    /** {action=pointReading, second_action=update_user, user_id, stu_name?, stu_age?, stu_sex?, stu_grade?}. */
    private Object updateProfile(Req q) {
        String id = q.param("user_id");
        Store.User u = id == null ? null : store.users.get(id.trim());
        if (u == null) throw new ApiError(10016, "用户id错误 (user_id missing or unknown)");
        Map<String, String> p = q.params;
        if (p.containsKey("stu_name")) {
            String name = p.get("stu_name").trim();
            if (name.length() > 20) throw new ApiError(102, "姓名太长 (stu_name too long)");
            u.username = name;
        }
        if (p.containsKey("stu_age")) u.stu_age = number(p.get("stu_age"), 1, 99, "stu_age");
        if (p.containsKey("stu_grade")) u.stu_grade = number(p.get("stu_grade"), 1, 12, "stu_grade");
        if (p.containsKey("stu_sex")) {
            String sex = p.get("stu_sex").trim();
            if (!sex.equals("boy") && !sex.equals("girl")) throw new ApiError(102, "性别错误 (stu_sex must be boy or girl)");
            u.stu_sex = sex;
        }
        return u.view();
    }

    private static String phone(String phone) {
        if (!phone.matches("1\\d{10}")) throw new ApiError(102, "手机号格式不正确 (bad phone number)");
        return phone;
    }

    private static String pwd(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 20) throw new ApiError(102, "密码长度应为6-20位 (password: 6-20 characters)");
        return pwd;
    }

    private static String nick(String nick) {
        if (nick.length() > 16) throw new ApiError(102, "昵称太长 (nick: at most 16 characters)");
        return nick;
    }

    private static String number(String v, int min, int max, String field) {
        try {
            int n = Integer.parseInt(v.trim());
            if (n >= min && n <= max) return String.valueOf(n);
        } catch (NumberFormatException ignored) {
        }
        throw new ApiError(102, field + " 应为 " + min + "-" + max + " (" + field + " must be " + min + "-" + max + ")");
    }
}
