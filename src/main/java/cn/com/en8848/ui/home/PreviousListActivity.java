/*
 * Hosts the previous-issues list: newIntent builds an explicit intent for this activity, and
 * onCreateFragment gives BaseActivity a new PreviousListFragment to show.
 */
package cn.com.en8848.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.com.en8848.ui.base.BaseActivity;

public class PreviousListActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context,PreviousListActivity.class);
        return intent;
    }

    @Override
    protected Fragment onCreateFragment() {
        PreviousListFragment fragment = PreviousListFragment.createFragment();
        return fragment;
    }
}
