/*
 * Screen that BookListActivity opens for a tapped book, hosting the fragment from
 * ConceptBookListFragment.newInstance via ModelBaseActivity.
 */
package cn.com.en8848.ui.activity;

import android.support.v4.app.Fragment;

import cn.com.en8848.ui.fragment.ConceptBookListFragment;

/**
 * 概念书列表页
 */

public class ConceptBookListActivity extends ModelBaseActivity {

    @Override
    protected Fragment createFragment() {
        return ConceptBookListFragment.newInstance();
    }
}
