/*
 * Sends debug, error and warning messages to Android's Log only when AppConfig.logLevel is TRUE;
 * with FALSE each call does nothing. logException and exception are other names for error with a
 * Throwable.
 */
package cn.com.en8848.utils;

import android.util.Log;

import cn.com.en8848.global.AppConfig;

public class LogUtil {
    public enum DEBUG {
        TRUE, FALSE;
    }
    public static boolean enabled = false;

    /**
     * Read on each call, so a change to AppConfig.logLevel takes effect at once.
     */
    private static DEBUG getLevel() {
        return AppConfig.logLevel;
    }

    public static void debug(String tag, String msg) {
        switch (getLevel()) {
        case TRUE:
            Log.d(tag, msg);
            break;
        case FALSE:
            break;
        }
    }

    public static void error(String tag, String msg) {
        switch (getLevel()) {
        case TRUE:
            Log.e(tag, msg);
            break;
        case FALSE:
            break;
        }
    }

    public static void error(String tag, Throwable tr) {
        switch (getLevel()) {
        case TRUE:
            // An empty message is passed, so the output is the throwable and its stack trace.
            Log.e(tag, "", tr);
            break;
        case FALSE:
            break;
        }
    }

    public static void logException(String tag, Throwable tr) {
        error(tag, tr);
    }

    public static void exception(String tag, Throwable tr) {
        error(tag, tr);
    }

    public static void warn(Throwable tr) {
        switch (getLevel()) {
        case TRUE:
            // Both the tag and the message are empty strings.
            Log.w("", "", tr);
            break;
        case FALSE:
            break;
        }
    }

}
