/*
 * Static helpers: a click debouncer with one timestamp shared by all callers, dp/px conversion
 * delegated to DensityUtil, and formatting and subtraction of yyyy-MM-dd HH:mm:ss timestamps.
 */
package cn.com.en8848.util;

import android.content.Context;
import android.os.SystemClock;

import cn.com.en8848.ui.widget.headlist.DensityUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** 两次点击的最短间隔 */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Shared by all callers, so a click anywhere within 500 ms of the last accepted click is
     * rejected.
     */
    private static long lastClickTime;

    /**
     * 距上一次调用不足 500 毫秒时为 true（防止连点重复打开页面）
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // A rejected click does not move lastClickTime, so the interval is always measured from
        // the last accepted click; elapsedRealtime is unaffected by changes to the wall clock.
        if (lastClickTime > 0 && now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        return DensityUtil.px2dip(context, pxValue);
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getStringDate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * 两个 yyyy-MM-dd HH:mm:ss 时间之差（end - start，毫秒）；解析不了时为 0
     */
    public static long getTimes(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
        try {
            // Runs of whitespace are collapsed first so doubled spaces still parse; 10:00:00 to
            // 10:01:30 on the same day gives 90000, and an end before the start gives a negative
            // value.
            return format.parse(end.trim().replaceAll("\\s+", " ")).getTime()
                    - format.parse(start.trim().replaceAll("\\s+", " ")).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
