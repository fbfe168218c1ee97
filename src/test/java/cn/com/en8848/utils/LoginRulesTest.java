/*
 * Checks under Robolectric that UserInfoUtil's login checks follow the stored user. A user without
 * a uid counts as not logged in, and one with a uid counts as logged in. Logout empties the
 * xxyy_user_info file. A file written in the older server field names (userid, username,
 * registertime) loads as the same user after init.
 */
package cn.com.en8848.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.en8848.model.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @Test
    public void loginStateFollowsTheStoredUser() {
        // UserInfoUtil is used only through static calls, so logging out first stops a user that
        // another test stored from leaking into these checks.
        UserInfoUtil.logout();
        assertTrue(UserInfoUtil.needLogin() && UserInfoUtil.isNotLoggedIn() && UserInfoUtil.isLoggedOut());

        // A user with only a nick and no uid must not count as logged in.
        UserInfo noUid = new UserInfo();
        noUid.nick = "无名";
        UserInfoUtil.saveUserInfo(noUid);
        assertFalse(UserInfoUtil.isLogin());

        UserInfo user = new UserInfo();
        user.uid = "7001";
        user.mobile = "13900007001";
        user.nick = "小明";
        UserInfoUtil.saveUserInfo(user);
        assertTrue(UserInfoUtil.isLogin());
        assertFalse(UserInfoUtil.needLogin());
        assertEquals("小明", UserInfoUtil.getUserInfo().nick);

        UserInfoUtil.logout();
        assertTrue(UserInfoUtil.isLoggedOut());
        // Logout must also empty the stored file, not just the user held in memory.
        assertEquals("", FileUtil.readFile(RuntimeEnvironment.getApplication(), "xxyy_user_info"));
    }

    @Test
    public void oldServerUserFieldsLoadIntoTheSameUser() {
        FileUtil.writeFile(RuntimeEnvironment.getApplication(), "xxyy_user_info",
                "{\"userid\":\"9\",\"username\":\"old\",\"registertime\":\"1500000000\"}");
        // Calling init after the raw write makes the next checks test what was parsed from the
        // file.
        UserInfoUtil.init(RuntimeEnvironment.getApplication());
        assertTrue(UserInfoUtil.isLogin());
        assertEquals("9", UserInfoUtil.getUserInfo().uid);
        assertEquals("1500000000", UserInfoUtil.getUserInfo().getRegistertime());
    }
}
