/*
 * Gives callers a non-null string in place of possibly null input.
 */
package cn.com.en8848.util;

import android.text.TextUtils;

public class TextUtil {

	/**
	 * 处理字符串, 为 null 或空时返回空字符串
	 */
	public static String getString(String string) {
		return TextUtils.isEmpty(string) ? "" : string;
	}

}
