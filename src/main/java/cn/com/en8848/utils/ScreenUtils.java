/*
 * Measures the display in pixels. Width and height come from the window manager, the status bar
 * height is looked up by reflection, and a usable height is derived from these.
 */
package cn.com.en8848.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Field;

import cn.com.en8848.global.App;

public class ScreenUtils {
	public static int getScreenWidth(Context context){
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	public static int getScreenHeight(Context context){
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}
	public static  int getStatusBarHeight(Context context){
		// Stays -1 when the reflective lookup of the platform dimension fails, and that -1 is
		// returned.
		int result = -1;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			result = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static float getUsableHeight(){
		// Needs UserInfoUtil.init to have set screenHeight first. Example: 1920 minus 288px for
		// 96dp minus a 72px status bar gives 1560.
		return UserInfoUtil.screenHeight - DensityUtils.dpToPx(96.0F, App.appContext) - getStatusBarHeight(App.appContext);
	}
}
