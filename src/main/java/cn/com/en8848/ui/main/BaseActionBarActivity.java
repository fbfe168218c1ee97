/*
 * A base activity that applies the stored display mode. It reads the mode from App's preference
 * manager to choose a theme before super.onCreate. In night mode it also adds a full-window mask
 * view through WindowManager. ChangeToDay and ChangeToNight save the new mode and recolour that
 * mask, and recreateOnResume restarts the activity after a short delay. onDestroy detaches the
 * mask only if it was added.
 */
package cn.com.en8848.ui.main;

import android.annotation.TargetApi;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.com.en8848.global.App;
import cn.com.en8848.R;

/**
 * action bar activity
 *
 */

public class BaseActionBarActivity extends FragmentActivity {

	private App mBaseApp = null;
	/**
	 * Records whether mNightView is attached to the window manager; initNightView checks it so the
	 * mask is added at most once, and onDestroy removes it only when this is true.
	 */
	private boolean mIsAddedView;
	private WindowManager mWindowManager = null;
	private View mNightView = null;
	private ViewGroup.LayoutParams mNightViewParam;

	/**
	 * The theme must be chosen before super.onCreate, since views inflated there already use it.
	 * Mode 2 (DisplayMode.DISPLAY_MODEL_NIGHT) picks the night theme and mode 1 the day theme.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mBaseApp = (App) getApplication();
		int displayModel = mBaseApp.getPreferenceManager().getDisplayModel();
		if (displayModel == 2) {
			setTheme(R.style.AppTheme_night);
		} else if (displayModel == 1) {
			setTheme(R.style.AppTheme_day);
		}

		super.onCreate(savedInstanceState);

		// In night mode a mask view is also laid over the whole window.
		mIsAddedView = false;
		if (displayModel == 2) {
			initNightView();
			mNightView.setBackgroundResource(R.color.night_mask);
		}
	}

	@Override
	protected void onDestroy() {
		if (mIsAddedView) {
			mBaseApp = null;
			// The view is removed synchronously, before super.onDestroy, so the window manager is
			// not left holding a view that belongs to a destroyed activity.
			mWindowManager.removeViewImmediate(mNightView);
			mWindowManager = null;
			mNightView = null;
		}
		super.onDestroy();
	}



	/**
	 * 切换到日间模式
	 */
	public void ChangeToDay() {
		mBaseApp.getPreferenceManager().setDisplayModel(1);
		// Day mode keeps the mask attached and only makes it transparent, so a later ChangeToNight
		// reuses the same view.
		mNightView.setBackgroundResource(android.R.color.transparent);
	}

	/**
	 * 切换到夜间模式
	 */
	public void ChangeToNight() {
		mBaseApp.getPreferenceManager().setDisplayModel(2);
		initNightView();
		mNightView.setBackgroundResource(R.color.night_mask);
	}

	public void recreateOnResume() {
		// The Handler posts to the looper of the thread that creates it. After 100 ms it calls
		// recreate, which the TargetApi annotation marks as an API 11 method.
		new Handler().postDelayed(new Runnable() {
			@TargetApi(11)
			@Override
			public void run() {
				recreate();
			}
		}, 100);
	}

	/**
	 * 初始化夜间模式的阴影view
	 */
	private void initNightView() {
		if (!mIsAddedView) {
			// FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE let touches and focus pass through the
			// mask to the activity; the TRANSPARENT pixel format lets the mask colour blend over
			// the content.
			mNightViewParam = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.TYPE_APPLICATION,
					WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
							| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSPARENT);
			mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
			mNightView = new View(this);
			mWindowManager.addView(mNightView, mNightViewParam);
			mIsAddedView = true;
		}
	}

}
