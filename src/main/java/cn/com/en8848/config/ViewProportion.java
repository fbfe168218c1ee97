/*
 * Fixed height and width constants for sizing the home slider.
 */
package cn.com.en8848.config;

public final class ViewProportion {
	
	/** 16:10 **/
	public final class HomeSliderSize {
		/**
		 * 330 by 205 is about 1.61.
		 */
		public static final int height = 205;
		public static final int width = 330;
	}
}
