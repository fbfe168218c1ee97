/*
 * Callback contract for sign-up and platform sign-in, each returning a boolean.
 */
package cn.com.en8848.ui.login;

import cn.com.en8848.model.UserInfo;

import java.util.HashMap;

public interface OnLoginListener {
	boolean onSignUp(UserInfo userData);

	boolean onSignin(String plat, HashMap<String, Object> userInfo);
}
