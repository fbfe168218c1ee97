/*
 * Starts the channel-content screen and hosts one ChannelContentFragment, handing it the launch
 * extras (title, class id, table name, book flag) unchanged as its arguments.
 */
package cn.com.en8848.ui.channelContent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.en8848.ui.base.BaseActivity;

public class ChannelContentActivity extends BaseActivity {

    /**
     * The literal keys written here must match the fragment's KEY_* constants, because the
     * fragment reads them back from its arguments.
     */
    public static Intent newIntent(Context c, String title, String classId, String tbName, boolean isBook) {
        Intent intent = new Intent(c, ChannelContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("classId", classId);
        bundle.putString("tbName", tbName);
        bundle.putBoolean("isBook", isBook);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected Fragment onCreateFragment() {
        ChannelContentFragment fragment = ChannelContentFragment.createFragment();
        // The activity's extras become the fragment arguments, so the fragment fails to read them
        // if this activity was started without newIntent.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
