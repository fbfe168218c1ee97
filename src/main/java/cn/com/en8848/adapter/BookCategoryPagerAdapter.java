/*
 * Feeds a pager with fragments from a list and tab titles from an array, matched by position. The
 * page count comes from the titles array, so the fragment list needs at least as many entries as
 * there are titles.
 */
package cn.com.en8848.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BookCategoryPagerAdapter extends FragmentPagerAdapter {
    private String[] titles = {};
    private List<Fragment> fragments;
    public BookCategoryPagerAdapter(FragmentActivity activity, FragmentManager fm,
                                    List<Fragment> list, String[] titles) {
        super(fm);
        fragments = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The titles array, not the fragment list, sets the page count, so getItem is called only
        // for positions below titles.length.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
