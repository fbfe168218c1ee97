/*
 * Keeps the logged-in user in memory and as Gson JSON in an app file named xxyy_user_info, and
 * holds the screen size and app directory paths. init records the screen size and loads the saved
 * user. saveUserInfo and clearUserInfo write the file and then reload it, so the in-memory user is
 * whatever was last parsed from disk. Loading the class also creates the download directory, which
 * needs the application context.
 */
package cn.com.en8848.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.com.en8848.R;
import cn.com.en8848.global.App;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.model.UserInfo;

import com.google.gson.Gson;

import java.io.File;

/**
 * 用户信息管理
 */
public class UserInfoUtil {
    private static UserInfo userInfo;
    /**
     * 屏幕宽度
     */
    public static int screenWidth;
    /**
     * 屏幕高度
     */
    public static int screenHeight;



    static {
        createDirectories();
    }

    public static void init(Context context) {

        //初始化用户信息
        initScreenSize(context);
        loadUserInfo();
    }

    public static void saveUserInfo(UserInfo userInfo) {
        try {
            Gson gson = new Gson();
            String str = gson.toJson(userInfo);
            //用户信息写入文件
            FileUtil.writeFile(App.getAppContext(), "xxyy_user_info", str);
        } catch (Exception e) {
            // A failed write is only logged; the uid step and the reload below still run.
            LogUtil.logException("UserInfoUtil", e);
        }
        // 本机账号的 uid，注册绑定(RegisterActivity)和找回密码(FindCodeActivityThird)时读取
        if (userInfo != null && userInfo.uid != null) {
            // When uid is null the stored uid preference keeps its old value, and clearUserInfo
            // does not remove it.
            SharedPrefUtil.putString2(App.getAppContext(), "uid", userInfo.uid);
        }
        //加载用户信息（方便内存读取）
        loadUserInfo();
    }

    public static void clearUserInfo() {
        // An empty file makes loadUserInfo set the user to null, which is how logout takes effect.
        FileUtil.writeFile(App.getAppContext(), "xxyy_user_info", "");
        loadUserInfo();
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static boolean isLogin() {
        // A user parsed from the file still counts as logged out when its uid is null or empty.
        return userInfo != null && !TextUtils.isEmpty(userInfo.uid);
    }

    public static boolean isNotLoggedIn() {
        return !isLogin();
    }

    public static boolean isLoggedOut() {
        return !isLogin();
    }

    public static boolean needLogin() {
        return !isLogin();
    }

    public static void logout() {
        clearUserInfo();
    }

    public static boolean isMobileMissing() {
        return userInfo == null || TextUtils.isEmpty(userInfo.mobile);
    }

    private static void loadUserInfo() {
        //从文件中读取用户信息
        String oldUserInfoText = FileUtil.readFile(App.getAppContext(), "xxyy_user_info");
        if (TextUtils.isEmpty(oldUserInfoText)) {
            userInfo = null;
        } else {
            try {
                ResponseUtil.ensureNotEmpty(oldUserInfoText);
                //用户信息保存到全局变量中
                Gson gson = new Gson();
                // Any parse failure, or a failure in the ensureNotEmpty check, sets the user to
                // null.
                userInfo = gson.fromJson(oldUserInfoText,UserInfo.class);
            } catch (Exception e) {
                LogUtil.logException("UserInfoUtil", e);
                userInfo = null;
            }
        }
    }

    public static class Directorys {

        /**
         * Not final, but appRoot copies it once when Directorys is initialized, so later changes
         * do not move the other paths.
         */
        public static String storageRoot = Environment
                .getExternalStorageDirectory().toString();

        public static final String appRoot = storageRoot + File.separator
                + App.getAppContext().getString(R.string.app_name_directory_name)
                + File.separator;

        /**
         * Example: with root /sdcard and directory name app, downloadDir is /sdcard/app/download/.
         */
        public static final String tempDir = appRoot + "temp" + File.separator;
        public static final String downloadDir = appRoot + "download" + File.separator;

    }

    public static void createDirectories() {
        makeDirs(Directorys.downloadDir);
    }

    public static void makeDirs(String dirs) {
        try {
            File dir = new File(dirs);
            // The boolean result is ignored, so a directory that already exists or cannot be
            // created passes silently.
            dir.mkdirs();
        } catch (Exception e) {
            LogUtil.warn(e);
        }
    }

    private static void initScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Zero metrics fall back to 640 by 960 pixels, so the values that
        // ScreenUtils.getUsableHeight reads are not zero.
        if (screenWidth == 0) {
            screenWidth = 640;
        }
        if (screenHeight == 0) {
            screenHeight = 960;
        }
        LogUtil.error("UserInfoUtil", "screenWidth = " + screenWidth);
        LogUtil.error("UserInfoUtil", "screenHeight = " + screenHeight);
    }

}
