/*
 * Keeps the privacy-consent flag in a private SharedPreferences file, reading false until it has
 * been set. setPrivacyAgreed writes synchronously with commit, and hasAgreed returns the same
 * value as isPrivacyAgreed.
 */
package cn.com.en8848.dialog.hg;

import android.content.Context;

import cn.com.en8848.global.App;

/**
 * 引导相关的本地记录：用户是否已同意隐私政策。
 */
public class GuidePreferences {

    private static final String FILE = "guide_preferences";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    public static boolean isPrivacyAgreed() {
        return App.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE)
                .getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        App.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_PRIVACY_AGREED, agreed).commit();
    }

    public static boolean hasAgreed() {
        return isPrivacyAgreed();
    }
}
