/*
 * Stores four on/off settings (auto play, show line, screen on, word long) as booleans in shared
 * preferences through SharedPrefUtil, using the application context. Each setter takes 0 or 1 and
 * ignores any other value, which leaves the stored setting unchanged. Each getter returns false
 * until a value has been saved.
 */
package cn.com.en8848.utils;

import cn.com.en8848.global.App;

public class SettingUtils {
	
	
	public static void setAutoPlay(int yesno){
		switch (yesno) {
		case 0:
			// Auto play maps 0 to true and 1 to false, the reverse of the other three setters.
			SharedPrefUtil.putBoolean2(App.appContext, 
					"cn.com.en8848.auto_play", true);
			break;
		case 1:
			SharedPrefUtil.putBoolean2(App.appContext, 
					"cn.com.en8848.auto_play", false);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Defaults to false, so auto play stays off until setAutoPlay(0) is called.
	 */
	public static boolean isAutoPlay(){
		return SharedPrefUtil.getBoolean2(App.appContext, 
				"cn.com.en8848.auto_play", false);
	}
	
	/**
	 * Here and in the two setters below, 0 stores false and 1 stores true.
	 */
	public static void setShowLine(int yesno){
		switch (yesno) {
		case 0:
			SharedPrefUtil.putBoolean2(App.appContext, 
					"cn.com.en8848.show_line", false);
			break;
		case 1:
			SharedPrefUtil.putBoolean2(App.appContext, 
					"cn.com.en8848.show_line", true);
			break;
		default:
			break;
		}
	}
	
	public static boolean isShowLine(){
		return SharedPrefUtil.getBoolean2(App.appContext, 
				"cn.com.en8848.show_line", false);
	}
	
	public static void setScreenOn(int yesno){
		switch (yesno) {
		case 0:
			SharedPrefUtil.putBoolean2(App.appContext, 
					"cn.com.en8848.screen_on", false);
			break;
		case 1:
			SharedPrefUtil.putBoolean2(App.appContext, 
					"cn.com.en8848.screen_on", true);
			break;
		default:
			break;
		}
	}
	
	public static boolean isScreenOn(){
		return SharedPrefUtil.getBoolean2(App.appContext, 
				"cn.com.en8848.screen_on", false);
	}
	
	public static void setWordLong(int yesno){
		switch (yesno) {
		case 0:
			SharedPrefUtil.putBoolean2(App.appContext, 
					"cn.com.en8848.word_long", false);
			break;
		case 1:
			SharedPrefUtil.putBoolean2(App.appContext, 
					"cn.com.en8848.word_long", true);
			break;
		default:
			break;
		}
	}
	
	public static boolean isWordLong(){
		return SharedPrefUtil.getBoolean2(App.appContext, 
				"cn.com.en8848.word_long", false);
	}

	/** 长按查词：即 word_long 设置 */
	public static boolean isLongClickEnabled(){
		return isWordLong();
	}
}
