/*
 * Supplies a view pager with prebuilt GameItemFragment pages and their tab titles, both indexed by
 * position. The page count comes from the titles array, so the fragment list must hold at least as
 * many entries as there are titles.
 */
package cn.com.en8848.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.com.en8848.ui.fragment.GameItemFragment;

import java.util.List;

public class GamePagerAdapter extends FragmentPagerAdapter {

    private String[] titles = new String[0];

    private List<GameItemFragment> fragments;


    public GamePagerAdapter(FragmentActivity activity, FragmentManager fm, List<GameItemFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

}
