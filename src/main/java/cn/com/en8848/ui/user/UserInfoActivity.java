/*
 * User info screen launcher: newIntent builds the intent, and onCreateFragment supplies a new
 * UserInfoFragment for BaseActivity to host.
 */
package cn.com.en8848.ui.user;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.com.en8848.ui.base.BaseActivity;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, UserInfoActivity.class);
    }

    @Override
    protected Fragment onCreateFragment() {
        return new UserInfoFragment();
    }
}
