/*
 * Reports whether external storage is mounted; hasSdCard gives the same answer as isMounted.
 */
package cn.com.en8848.utils;

public class SDCardUtil {

	public static boolean isMounted() {
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}


	public static boolean hasSdCard() {
		return isMounted();
	}

}
