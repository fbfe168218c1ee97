/*
 * Launcher for the page that hosts a HomeContentFragment; BaseActivity places the fragment
 * returned by onCreateFragment, and newIntent builds the intent.
 */
package cn.com.en8848.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.com.en8848.ui.base.BaseActivity;

/**
 * 今日更多：放一个 HomeContentFragment（每日英语底部的“今日更多”打开）
 */
public class HomeContentActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, HomeContentActivity.class);
    }

    @Override
    protected Fragment onCreateFragment() {
        return new HomeContentFragment();
    }
}
