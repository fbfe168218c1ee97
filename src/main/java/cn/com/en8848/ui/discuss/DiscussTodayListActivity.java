/*
 * Hosts a DiscussTodayListFragment and hands it the id, title and mark extras that newIntent packs
 * into the launching intent.
 */
package cn.com.en8848.ui.discuss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.en8848.ui.base.BaseActivity;

public class DiscussTodayListActivity extends BaseActivity {
    /**
     * The keys "id", "title" and "mark" must match the ones the fragment reads in
     * onActivityCreated.
     */
    public static Intent newIntent(Context context, String id, String title, String mark) {
        Intent intent = new Intent(context, DiscussTodayListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putString("mark", mark);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected Fragment onCreateFragment() {
        DiscussTodayListFragment fragment = new DiscussTodayListFragment();
        // The whole extras bundle becomes the fragment's arguments, which the fragment requires to
        // be non-null.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
