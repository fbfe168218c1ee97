/*
 * Reads and writes boolean, string and int values in one private preferences file named config.
 * The file handle is fetched on the first call and cached in a static field, so later calls use it
 * whatever context they pass.
 */
package cn.com.en8848.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtil {

	private static SharedPreferences prefs;

	private static SharedPreferences getPrefs(Context ctx) {
		if (prefs == null) {
			prefs = ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
		}

		return prefs;
	}

	public static void putBoolean2(Context cxt, String key, boolean value) {
		// commit writes synchronously and its success flag is discarded, so a failed write goes
		// unreported.
		getPrefs(cxt).edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean2(Context cxt, String key, boolean defaultValue) {
		// Getters return the default when the key is missing, and SharedPreferences throws
		// ClassCastException when the key holds a value of another type.
		return getPrefs(cxt).getBoolean(key, defaultValue);
	}

	public static String getString2(Context cxt, String key, String defValue) {
		return getPrefs(cxt).getString(key, defValue);
	}

	public static void putString2(Context cxt, String key, String value) {
		getPrefs(cxt).edit().putString(key, value).commit();
	}

	public static void putInt2(Context cxt, String key, int value) {
		getPrefs(cxt).edit().putInt(key, value).commit();
	}

	public static int getInt2(Context cxt, String key, int defaultValue) {
		return getPrefs(cxt).getInt(key, defaultValue);
	}

	// 不带 2 的名字：同一个 "config" 文件
	public static String getString(Context cxt, String key, String defValue) {
		return getString2(cxt, key, defValue);
	}

	public static void putString(Context cxt, String key, String value) {
		putString2(cxt, key, value);
	}

	public static int getInt(Context cxt, String key, int defaultValue) {
		return getInt2(cxt, key, defaultValue);
	}

	public static void putInt(Context cxt, String key, int value) {
		putInt2(cxt, key, value);
	}

	public static boolean getBoolean(Context cxt, String key, boolean defaultValue) {
		return getBoolean2(cxt, key, defaultValue);
	}

	public static void putBoolean(Context cxt, String key, boolean value) {
		putBoolean2(cxt, key, value);
	}
}
