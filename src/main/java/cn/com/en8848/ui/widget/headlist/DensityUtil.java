package cn.com.en8848.ui.widget.headlist;

import android.content.Context;

/**
 * Handle the conversion of different scales
 * 
 */
public class DensityUtil {

	/**
	 * dip to px
	 * 
	 * @param cont
	 * @param dpValue
	 * @return
	 */
	public static int dip2px(Context cont, float dpValue) {
		// Adding 0.5 rounds non-negative values to nearest. For example, 7dp at density 1.5 gives
		// 10.5 + 0.5, which is 11px.
		try {
			final float scale = cont.getResources().getDisplayMetrics().density;
			int ret = (int) (dpValue * scale + 0.5f);
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure, such as a null context, the value is returned unscaled and
			// truncated.
			return (int) dpValue;
		}
	}

	/**
	 * px to dip
	 * 
	 * @param context
	 * @param pxValue
	 * @return
	 */
	public static int px2dip(Context context, float pxValue) {
		try {
			final float scale = context.getResources().getDisplayMetrics().density;
			// For example, 11px at density 1.5 gives 7.33 + 0.5, which truncates to 7dp.
			int ret = (int) (pxValue / scale + 0.5f);
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return (int) pxValue;
		}

	}

}
