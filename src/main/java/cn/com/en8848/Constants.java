/*
 * Holds app-wide constants and startup state. initValue records the screen size, falling back to
 * 640x960, and loads the saved user info. Login queries go through UserInfoUtil. Loading the class
 * also creates the download directory on external storage, whose path is built from the storage
 * root and an app-name string resource.
 */
package cn.com.en8848;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.com.en8848.global.App;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.model.UserInfo;
import cn.com.en8848.util.LogUtil;
import cn.com.en8848.utils.FileUtil;
import cn.com.en8848.utils.UserInfoUtil;

import com.google.gson.Gson;

import java.io.File;

public class Constants {

    private static final String TAG = Constants.class.getSimpleName();

    /**
     * 内容显示大小：小、中、大
     */
    public static final int CONTENT_DISPLAY_SMALL_SIZE = 0;
    public static final int CONTENT_DISPLAY_MIDDLE_SIZE = 1;
    public static final int CONTENT_DISPLAY_BIG_SIZE = 2;

    public static final String ACTIVITY_ID = "activity_id";
    public static final String ADMOB_ID = "admob_id";

    /**
     * 百度推送 KEY
     */
    public static final String BAUDU_PUSH_KEY = "baidu_push_key";

    /**
     * 屏幕的宽级高度
     */
    public static int screenWidth;
    /**
     * Both stay 0 until initValue fills them.
     */
    public static int screenHeight;

    // 是否显示广告
    public static final boolean IS_SHOW_AD = true;

    /**
     * Call this once the application context is ready and before anything reads the screen sizes.
     */
    public static void initValue(Context context) {
        // 获取屏幕的宽高
        initScreenSize(context);
        initUserInfo();
    }

    /**
     * 用户信息与当前版本共用一份（UserInfoUtil），两代页面看到的是同一个登录状态。
     */
    public static void saveUserInfo(UserInfo userInfo) {
        UserInfoUtil.saveUserInfo(userInfo);
    }

    public static void logout() {
        UserInfoUtil.logout();
    }

    public static UserInfo getUserInfo() {
        return UserInfoUtil.getUserInfo();
    }

    /**
     * True only when saved user info exists and its userid is non-empty. An empty id counts as
     * logged out.
     */
    public static boolean hashLogin() {
        UserInfo userInfo = getUserInfo();
        return userInfo != null && !TextUtils.isEmpty(userInfo.getUserid());
    }

    private static UserInfo sUserInfo;

    /**
     * Reads the user_info file, runs it through ResponseUtil.checkResponse and parses it with
     * Gson. A missing or empty file, or any exception, leaves sUserInfo null.
     */
    private static void initUserInfo() {
        String json = FileUtil.readFile(App.getAppContext(), FileName.USER_INFO);
        if (!TextUtils.isEmpty(json)) {
            try {
                ResponseUtil.checkResponse(json);
                sUserInfo = new Gson().fromJson(json, UserInfo.class);
            } catch (Exception e) {
                LogUtil.e(TAG, e);
                sUserInfo = null;
            }
        } else {
            sUserInfo = null;
        }
    }

    // 基准屏幕尺寸：640*960，获取不到屏幕尺寸时使用
    public static final int BASE_SCREEN_WIDTH = 640;
    public static final int BASE_SCREEN_HEIGHT = 960;

    private static void initScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Each axis falls back on its own when it reports zero. For example, 0x1280 becomes
        // 640x1280.
        if (screenWidth == 0) {
            screenWidth = BASE_SCREEN_WIDTH;
        }
        if (screenHeight == 0) {
            screenHeight = BASE_SCREEN_HEIGHT;
        }

        LogUtil.d(TAG, "screenWidth = " + screenWidth);
        LogUtil.d(TAG, "screenHeight = " + screenHeight);
    }

    /**
     * 使用指导
     */
    public static final int GUIDE_VERSION = 1;

    /**
     * Returns false whatever GUIDE_VERSION holds, so this check always fails.
     */
    public static boolean isShowGuide() {
        return false;
    }

    public static int LIST_DIVIDER_HEIGHT = 2;

    /**
     * 创建下载目录
     */
    public static void makeDirectoriesIngoreMedia() {
        makeDirectoryIngoreMedia(Directorys.DOWNLOAD);
    }

    public static void makeDirectoryIngoreMedia(String patch) {
        try {
            // mkdirs also creates any missing parent directories. Any exception is logged as a
            // warning and not rethrown.
            File file = new File(patch);
            file.mkdirs();
        } catch (Exception e) {
            LogUtil.w(e);
        }
    }

    static {
        // Runs on first use of Constants. Reading Directorys.DOWNLOAD initializes Directorys,
        // which needs App.getAppContext() to return a context by that point.
        makeDirectoriesIngoreMedia();
    }

    public static class Directorys {
        /**
         * This field is not final, but ROOT and the paths below it are computed once, from its
         * value when the class loads.
         */
        public static String SDCARD = Environment.getExternalStorageDirectory().toString();
        public static final String ROOT = SDCARD + File.separator + App.getAppContext().getString(R.string.app_name_directory_name)
                + File.separator;
        public static final String TEMP = ROOT + "temp" + File.separator;
        public static final String DOWNLOAD = ROOT + "download" + File.separator;
    }

    public static class FileName {
        public static final String USER_INFO = "user_info";
    }
}
