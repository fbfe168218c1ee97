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
}
