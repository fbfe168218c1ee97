/*
 * Opens a PreviousFragment for one past issue. newIntent puts title and timeurl into the extras,
 * and onCreateFragment passes those same extras to the fragment as its arguments, so these keys
 * must match the ones PreviousFragment reads.
 */
package cn.com.en8848.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.en8848.ui.base.BaseActivity;

/**
 * 往期回顾
 * 
 */
public class PreviousActivity extends BaseActivity {
	public static Intent newIntent(Context context, String title, String timeurl) {
		Intent intent = new Intent(context, PreviousActivity.class);
		Bundle extras = new Bundle();
		extras.putString("timeurl", timeurl);
		extras.putString("title", title);
		intent.putExtras(extras);
		return intent;
	}

	@Override
	protected Fragment onCreateFragment() {
		PreviousFragment fragment = new PreviousFragment();
		fragment.setArguments(getIntent().getExtras());
		return fragment;
	}

}
