/*
 * Opens the past-events list: newIntent builds an intent with no extras, and onCreateFragment
 * takes its fragment from PastEventsListFragment.createFragment.
 */
package cn.com.en8848.ui.discuss;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.com.en8848.ui.base.BaseActivity;

public class PastEventsListActivity extends BaseActivity {
    /**
     * No extras are added, so the fragment gets no per-launch data from the intent.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, PastEventsListActivity.class);
        return intent;
    }

    @Override
    protected Fragment onCreateFragment() {
        PastEventsListFragment fragment = PastEventsListFragment.createFragment();
        return fragment;
    }
}
