/*
 * Gives index initials: getFirstChar maps digits and empty input to '#', uses the first pinyin
 * letter when pinyin4j knows the first character and otherwise the character itself, upper-casing
 * a to z; 'hello' gives 'H'.
 */
package cn.com.en8848.ui.widget.headlist;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinyinUtil {

	public static String getFirstChar(String srcStr) {
		if (srcStr != null && srcStr.length() != 0) {
			char chineseChar = srcStr.charAt(0);

			char resultChar;
			String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(chineseChar);
			if (pinyinArray != null) {
				resultChar = pinyinArray[0].charAt(0);
			} else {
				resultChar = chineseChar;
			}

			if (resultChar >= '0' && resultChar <= '9') {
				return "#";
			}
			if (resultChar >= 'a' && resultChar <= 'z') {
				resultChar -= 32;
			}
			return resultChar + "";
		} else {
			return "#";
		}
	}

	/**
	 * Checks the CJK Unified Ideographs range; null or empty input gives false.
	 */
	public static boolean isFirstCharChinese(String src) {
		if (!TextUtils.isEmpty(src)) {
			char chineseChar = src.charAt(0);
			return chineseChar >= 0x4e00 && chineseChar <= 0x9fff;
		}
		return false;
	}
}
