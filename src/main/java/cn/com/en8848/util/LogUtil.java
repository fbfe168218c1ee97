/*
 * Wraps android.util.Log so that messages are written only when Config.DEVELOPER_MODE is
 * DEBUG.TRUE; with FALSE every method returns without logging. The mode is read on each call
 * rather than cached, so a change to the setting applies to the next message. Overloads that take
 * a Class use its simple name as the tag.
 */
package cn.com.en8848.util;

import android.util.Log;

import cn.com.en8848.Config;

public class LogUtil {

    public static enum DEBUG{
        TRUE, FALSE
    }

    /**
     * Single source of the logging switch for every method below.
     */
    private static DEBUG getModel(){
        return Config.DEVELOPER_MODE;
    }
    public boolean isShowLog(){
        return getModel() == DEBUG.FALSE;
    }


    public static void d(String tag, String msg) {
        // The switch has no FALSE case, so that value falls through and logs nothing.
        switch (getModel()){
            case TRUE:
                Log.d(tag, msg);
                break;
        }
    }


    public static void d(Class<?> clazz, String msg) {
        switch (getModel()){
            case TRUE:
                Log.d(clazz.getSimpleName(), msg);
                break;
        }
    }

    public static void e(String tag, String msg) {
        switch (getModel()){
            case TRUE:
                Log.e(tag, msg);
                break;
        }
    }

    /**
     * Throwable overloads pass an empty message, so only the exception and its stack trace are
     * written.
     */
    public static void e(String tag, Throwable e) {
        switch (getModel()){
            case TRUE:
                Log.e(tag, "", e);
                break;
        }
    }

    public static void e(Class<?> clazz, String msg) {
        switch (getModel()){
            case TRUE:
                Log.e(clazz.getSimpleName(), msg);
                break;
        }
    }

    public static void i(String tag, String msg) {
        switch (getModel()){
            case TRUE:
                Log.i(tag, msg);
                break;
        }
    }

    public static void i(Class<?> clazz, String msg) {
        switch (getModel()){
            case TRUE:
                Log.i(clazz.getSimpleName(), msg);
                break;
        }
    }

    public static void v(String tag, String msg) {
        switch (getModel()){
            case TRUE:
                Log.v(tag, msg);
                break;
        }
    }

    public static void w(String tag, String msg) {
        switch (getModel()){
            case TRUE:
                Log.w(tag, msg);
                break;
        }
    }

    public static void w(String tag, Throwable e) {
        switch (getModel()){
            case TRUE:
                Log.w(tag, "", e);
                break;
        }
    }

    /**
     * Uses an empty tag as well as an empty message.
     */
    public static void w(Throwable e) {
        switch (getModel()){
            case TRUE:
                Log.w("", "", e);
                break;
        }
    }

}
