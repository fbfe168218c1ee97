/*
 * An activity whose content is a BrowserHistoryFragment, created anew in onCreateFragment.
 * newIntent builds an explicit Intent that opens this activity.
 */
package cn.com.en8848.ui.browserHistory;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.com.en8848.ui.base.BaseActivity;

/**
 * 浏览历史
 */
public class BrowserHistoryActivity extends BaseActivity {

    /**
     * 浏览历史Intent
     *
     * @param context
     * @return
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, BrowserHistoryActivity.class);
        return intent;
    }

    @Override
    protected Fragment onCreateFragment() {
        return new BrowserHistoryFragment();
    }
}
