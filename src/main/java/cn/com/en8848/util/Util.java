/*
 * Helpers for external storage state and path, and for taking the tail of a string.
 */
package cn.com.en8848.util;

import android.os.Environment;

public class Util {

	/**
	 * 判断SDCard是否存在
	 */
	public static boolean isSDCardExist() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取SD卡根目录路径
	 */
	public static String getSDCardAbsolutePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

    public static String subStr(String str, String key){
        // The result keeps the key: subStr("a/b/c.mp3", "/") returns "/c.mp3"; a null str throws.
        if (str.lastIndexOf(key)==-1) {
            return "";
        } else {
            return str.substring(str.lastIndexOf(key));
        }
    }
	
}
