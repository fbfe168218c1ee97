/*
 * Static helpers that read this app's own package data from PackageManager: version code and name,
 * the label-resource app name, and manifest meta-data strings. The version getters swallow errors
 * and return -1 or an empty string, while getPackageInfo2 and getMetaDate pass
 * NameNotFoundException on to the caller.
 */
package cn.com.en8848.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用相关信息的工具类
 */

public class AppInfoUtil {
    private static final String logTag = AppInfoUtil.class.getSimpleName();

    private AppInfoUtil() {
        // Throws so that even reflective construction fails.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取应用的版本号，出错时返回-1
     *
     * @param context 上下文
     */
    public static long getVersionCode(Context context) {
        long versionCode = -1;
        try {
            PackageInfo info = getPackageInfo2(context);
            // The int versionCode is widened to long; any exception leaves the -1 default.
            versionCode = info.versionCode;
        } catch (Exception e) {
            LogUtil.error(logTag, "判断版本号获取错误::" + e.toString());
        }
        return versionCode;
    }


    public static PackageInfo getPackageInfo2(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0);
        return info;
    }

    /**
     * 获取应用名称
     *
     * @param context 上下文
     */
    public static String getAppName(Context context) {
        String AppName = null;
        try {
            PackageManager pkm = context.getPackageManager();
            PackageInfo pkinfo = pkm.getPackageInfo(context.getPackageName(), 0);
            int labelRes = pkinfo.applicationInfo.labelRes;
            // Resolves the label through its resource id, so the name follows the current locale;
            // returns null if the package lookup fails.
            AppName = context.getResources().getString(labelRes);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return AppName;
    }

    /**
     * 读取 manifest application 下的 meta-data 字符串（旧版：百度推送 key）
     */
    public static String getMetaDate(Context context, String key) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
        // Returns null when the application has no meta-data bundle or the key is absent.
        return info.metaData == null ? null : info.metaData.getString(key);
    }

    /**
     * 获取应用的版本名称，出错时返回空串
     */
    public static String getVsersionName(Context context) {
        try {
            return getPackageInfo2(context).versionName;
        } catch (Exception e) {
            LogUtil.error(logTag, "版本名称获取错误::" + e.toString());
            return "";
        }
    }
}
