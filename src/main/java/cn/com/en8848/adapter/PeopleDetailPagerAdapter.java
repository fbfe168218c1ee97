/*
 * Supplies PeopleDetailFragment pages and their tab titles to a ViewPager through
 * FragmentPagerAdapter. The page count comes from titles, and getItem indexes fragments by the
 * same position, so fragments needs at least as many entries as titles.
 */
package cn.com.en8848.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.com.en8848.ui.fragment.PeopleDetailFragment;

import java.util.List;

public class PeopleDetailPagerAdapter extends FragmentPagerAdapter {
    private String[] titles = {};
    private List<PeopleDetailFragment> fragments;

    public PeopleDetailPagerAdapter(FragmentActivity activity, FragmentManager fragmentManager, List<PeopleDetailFragment> fragments, String[] titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The pager only asks getItem and getPageTitle for positions below this count.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
