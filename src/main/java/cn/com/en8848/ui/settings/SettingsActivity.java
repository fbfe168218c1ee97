/*
 * Settings screen launcher: newIntent builds the start intent, and onCreateFragment gives
 * BaseActivity a new SettingsFragment to host.
 */
package cn.com.en8848.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.com.en8848.ui.base.BaseActivity;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected Fragment onCreateFragment() {
        return new SettingsFragment();
    }
}
