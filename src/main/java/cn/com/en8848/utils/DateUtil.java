/*
 * Formats epoch timestamps as date strings in several patterns, counts whole days between
 * yyyy-MM-dd strings, and formats durations as minutes and seconds. Each method builds a new
 * SimpleDateFormat per call, so concurrent calls share no formatter, and formatting uses the
 * default time zone.
 */
package cn.com.en8848.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间转换工具类
 */
public class DateUtil
{
    private static Calendar calendar = Calendar.getInstance();

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private static SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");

    public static long getCurrentTimeMillis()
    {
        Date date = new Date();

        return date.getTime();
    }


    /**
     * Gives today's date as yyyy.MM.dd. formatDotDate expects milliseconds, which
     * currentTimeMillis supplies.
     */
    public static String getCurrentDotDate()
    {
        return formatDotDate(System.currentTimeMillis());
    }

    /**
     * A 10-digit value counts as seconds and is multiplied by 1000. Any other length is taken as
     * milliseconds, so a seconds value with fewer digits is read as milliseconds.
     */
    public static String formatDashDate(long timeStamp)
    {
        if (String.valueOf(timeStamp).length() == 10)
        {
            timeStamp *= 1000;
        }

        Date date = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(date);

    }

    /** yyyy-MM-dd，同 formatDashDate */
    public static String formatDate(long timeStamp)
    {
        return formatDashDate(timeStamp);
    }

    /** 开赛时间等（秒）：yyyy-MM-dd，同 formatDashDate */
    public static String formatTime(long timeStamp)
    {
        return formatDashDate(timeStamp);
    }

    /**
     * Applies the same seconds-to-milliseconds rule as formatDashDate, then prints the month and
     * day with the Chinese month and day characters.
     */
    public static String formatChineseMonthDay(long timeStamp)
    {
        if (String.valueOf(timeStamp).length() == 10)
        {
            timeStamp *= 1000;
        }

        Date date = new Date(Long.valueOf(timeStamp));
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(date);
    }

    /**
     * Unlike formatDashDate, this does no seconds detection, so the value must already be in
     * milliseconds.
     */
    public static String formatDotDate(long timeStamp)
    {
        Date date = new Date(Long.valueOf(timeStamp));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(date);
    }

    /**
     * Also expects milliseconds, with no seconds detection.
     */
    public static String formatChineseDate(long timeStamp)
    {
        Date date = new Date(Long.valueOf(timeStamp));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    public static String removeDatePadding(String dateStr)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-mm-dd");
        Date date = null;
        try
        {
            date = sdf.parse(dateStr);
            sdf = new SimpleDateFormat("yyyy-m-d");
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        return sdf.format(date);
    }

    public static String addDatePadding(String dateStr)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-m-d");
        Date date = null;
        try
        {
            date = sdf.parse(dateStr);
            sdf = new SimpleDateFormat("yyyy-mm-dd");
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        return sdf.format(date);
    }

    /**
     * 计算两个日期(yyyy-MM-dd)之间相差的天数
     *
     * @param start 开始日期
     * @param end   结束日期
     * @return 相差天数
     */
    public static int daysBetween(String start, String end)
    {
        // Both dates are set to midnight, and the millisecond difference is divided by 86,400,000.
        // An end three days after the start gives 3, and an end before the start gives a negative
        // count.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date startTime = null;
        Date endTime = null;
        try
        {
            startTime = sdf.parse(start);
            endTime = sdf.parse(end);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(startTime);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(endTime);
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        long time1 = cal1.getTime().getTime();
        long time2 = cal.getTime().getTime();
        // Integer division truncates toward zero, so any leftover part of a day is dropped.
        long betweenDays = (time1 - time2) / (1000 * 3600 * 24);

        return (int) betweenDays;
    }

    /**
     * Values above 1000 ms go to formatMinuteSecond. The rest, up to one second, are rounded to
     * whole seconds, so 600 ms gives "00:01" and 400 ms gives "00:00".
     */
    public static String formatDurationMillis(long duration)
    {
        String result = "";

        if (duration > 1000)
        {
            result = formatMinuteSecond(duration);
        } else
        {
            long minute = duration / 60000;
            // Because this rounds instead of truncating, exactly 1000 ms prints "00:01", the same
            // result formatMinuteSecond would give.
            long seconds = Math.round((duration % 60000) / 1000.0f);
            if (minute < 10)
            {
                result += 0;
            }
            result += minute;
            result += ":";

            if (seconds < 10)
            {
                result += 0;
            }
            result += seconds;
        }
        return result;
    }

    /**
     * Formats the value as zero-padded total minutes and seconds, so 125000 ms gives "02:05". On
     * any exception it returns "0:00".
     */
    public static String formatMinuteSecond(long durationMillis)
    {
        String result = "";

        try
        {
            result = String.format("%02d:%02d", durationMillis / 60000, (durationMillis % 60000) / 1000);
        } catch (Exception e)
        {
            e.printStackTrace();
            result = "0:00";
        }

        return result;
    }


}
