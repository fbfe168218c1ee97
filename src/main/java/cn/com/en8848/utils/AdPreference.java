/*
 * Stores the splash ad in the private ad_preference SharedPreferences file. The most recently
 * constructed instance is kept in a static field for getInstance, which returns null until a
 * constructor has run. saveSplashAd rewrites the whole file, getAdInfo reads it back with
 * defaults, and onImageDownloaded records a flag.
 */
package cn.com.en8848.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.en8848.model.AdInfo;
import cn.com.en8848.model.SplashAdInfo;

/**
 * 启动页广告配置：图片地址、跳转地址、展示秒数，以及广告图是否已下载到本地。
 */
public class AdPreference {

    private static AdPreference instance;
    private final SharedPreferences prefs;

    public AdPreference(Context context) {
        prefs = context.getSharedPreferences("ad_preference", Context.MODE_PRIVATE);
        instance = this;
    }

    public static AdPreference getInstance() {
        return instance;
    }

    public AdInfo getAdInfo() {
        AdInfo info = new AdInfo();
        info.imgSrc = prefs.getString("imgSrc", "");
        info.toUrl = prefs.getString("toUrl", "");
        // Missing values default to "0", so an empty file reads as a hidden ad with zero seconds.
        info.showTime = prefs.getString("showTime", "0");
        info.is_show = prefs.getString("is_show", "0");
        return info;
    }

    /** 保存下一次启动要展示的广告；无效的广告清除原有配置 */
    public void saveSplashAd(SplashAdInfo ad) {
        // clear() runs first, so saving also drops image_downloaded, and a null or invalid ad
        // leaves the file empty, making getAdInfo return is_show "0".
        SharedPreferences.Editor editor = prefs.edit().clear();
        if (ad != null && "1".equals(ad.is_valid)) {
            editor.putString("imgSrc", ad.imgSrc).putString("toUrl", ad.toUrl)
                    .putString("showTime", String.valueOf(ad.showTime)).putString("is_show", "1");
        }
        editor.apply();
    }

    public void onImageDownloaded() {
        prefs.edit().putBoolean("image_downloaded", true).apply();
    }
}
