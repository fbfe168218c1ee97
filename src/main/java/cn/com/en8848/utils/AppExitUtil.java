/*
 * Implements a two-press back-to-exit check with a 2-second window.
 */
package cn.com.en8848.utils;

public class AppExitUtil {
    // 记录上次按键的时间点
    private static long lastExitTime;

    public static boolean isFirstBackPress() {
        // 判断2次点击事件时间
        if ((System.currentTimeMillis() - lastExitTime) > 2000) {
            lastExitTime = System.currentTimeMillis();                 // 更新lastExitTime
            return true;
        } else {
            return false;
        }
    }

    /** 为 true 时是 2 秒内的第一次返回：提示“再按一次”，不退出 */
    public static boolean shouldExitOnBackPress() {
        return isFirstBackPress();
    }
}
