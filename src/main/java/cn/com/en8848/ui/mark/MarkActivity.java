/*
 * Hosts the favourites screen: newIntent builds an explicit intent for this activity, and
 * onCreateFragment hands the base activity a fresh MarkFragment.
 */
package cn.com.en8848.ui.mark;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.com.en8848.ui.base.BaseActivity;

/**
 * 收藏
 */
public class MarkActivity extends BaseActivity {

    public static Intent newIntent(Context context){
        Intent i = new Intent(context, MarkActivity.class);
        return i;
    }



    @Override
    protected Fragment onCreateFragment() {
        return new MarkFragment();
    }



}
