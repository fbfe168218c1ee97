/*
 * Detail screen that hosts the fragment from BookDetailFragment.newInstance, supplied through
 * ModelBaseActivity's createFragment hook.
 */
package cn.com.en8848.ui.activity;

import android.support.v4.app.Fragment;

import cn.com.en8848.ui.fragment.BookDetailFragment;

/**
 * 概念书详情页
 */

public class BookdetailActivity extends ModelBaseActivity {

    @Override
    protected Fragment createFragment() {
        return BookDetailFragment.newInstance();
    }
}
