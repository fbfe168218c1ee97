/*
 * Formats epoch-millisecond times as date strings, and as relative "time ago" labels in Chinese.
 */
package cn.com.en8848.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	
	/**
	 * 获得当前毫秒值
	 */
	public static long getTime(){
		return new Date().getTime();
	}
	
	/**
	 * 毫秒值数字转为时间字符串
	 */
	public static String getTime(long data) {
		Date dt = new Date(data);
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		return sdf.format(dt);
	}
	
	/**
	 * 秒值数字字符串转为时间字符串
	 */
	public static String getyyMMddTime(String unixData) {
		String text = null;
		try {
			long lon = Long.valueOf(unixData);
			// The input is in seconds, so it is multiplied by 1000 before the millisecond overload
			// is called. An unparsable string is logged and gives null.
			text = getyyMMddTime(lon * 1000);
		} catch (Exception e) {
			LogUtil.e("dateutil",e);
		}
		return text;
	}
	
	public static String getyy_MM_ddTime() {
		return getyy_MM_ddTime(new Date().getTime());
	}
	
	/**
	 * 毫秒值数字转为时间字符串
	 */
	public static String getyy_MM_ddTime(long data) {
		Date dt = new Date(Long.valueOf(data));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(dt);
	}
	
	/**
	 * 毫秒值数字转为时间字符串
	 */
	public static String getyyMMddTime(long data) {
		Date dt = new Date(Long.valueOf(data));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		return sdf.format(dt);
	}
	
	public static String getXHAPPDetailFormmatString( long data )
	{
		String text;
		// The do/while(false) block lets each case break out with text set, skipping all later
		// checks.
		do{
		long curTS = getTime();
		long selfTS = data;
		// Whole seconds elapsed. A time in the future gives a negative value, which falls into the
		// first case.
		long diffTS = ( curTS - selfTS ) / 1000;
		
		if( diffTS <= 1 )
		{
			text = "1秒前";
			break;
		}
		
		if( diffTS < 60 )
		{
			text = String.format("%d秒前", diffTS);
			
			break;
			
		}
		
		if( diffTS >= 60 && diffTS < 15*60 )
		{
			// For example, 125 s gives 125/60 = 2, so the label is "2分钟前".
			text = String.format("%d分钟前", diffTS/60);
			
			break;
		}
		
		if( diffTS >= 15*60 && diffTS < 60*60 )
		{
			
			// 15-60 ，5分钟跨度
			double minuteTS = (double)(diffTS/60);
			if( minuteTS < 20 )
			{
				text = "15分钟前";
				break;
			}
			if( minuteTS >= 20 && minuteTS < 25 )
			{
				text = "20分钟前";
				break;
			}
			if( minuteTS >= 25 && minuteTS < 30 )
			{
				text = "25分钟前";
				break;
			}
			if( minuteTS >= 30 && minuteTS < 35 )
			{
				text = "30分钟前";
				break;
			}
			if( minuteTS >= 35 && minuteTS < 40 )
			{
				text = "35分钟前";
				break;
			}
			if( minuteTS >= 40 && minuteTS < 45 )
			{
				text = "40分钟前";
				break;
			}
			if( minuteTS >= 45 && minuteTS < 50 )
			{
				text = "45分钟前";
				break;
			}
			if( minuteTS >= 50 && minuteTS < 55 )
			{
				text = "50分钟前";
				break;
			}
			text = "55分钟前";
			break;
		}
		
		if( diffTS >= 60*60 && diffTS < 24*60*60 )
		{
			// For example, 7200 s gives 7200/3600 = 2, so the label is "2小时前".
			text = String.format("%d小时前", diffTS/3600);
			
			break;
		}
		
		// 超过一天显示日期
		Date dt = new Date( data );
		// At 86400 seconds (one day) or more, the label shows the month and day only, with no
		// year.
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		text = sdf.format(dt);
		
		
		}while(false);
		
		return text;
	}
	

}
