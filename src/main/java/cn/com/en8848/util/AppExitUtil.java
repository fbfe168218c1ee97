/*
 * Returns true and restarts a two-second window, unless the previous true came within 2000 ms.
 */
package cn.com.en8848.util;

public class AppExitUtil {
    private static long mExitTime;

    public static boolean onBackAction() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            mExitTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }
}
