/*
 * Feeds a ViewPager with ranking fragments and returns each title as its page label. getCount
 * comes from titles, so fragments needs at least titles.length entries for getItem to succeed.
 */
package cn.com.en8848.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.com.en8848.ui.fragment.TiantiItemFragment;

import java.util.List;

/**
 * 
 * 天梯viewpage adapter
 */
public class TiantiPagerAdapter extends FragmentPagerAdapter {
	private List<TiantiItemFragment> fragments;
	private String[] titles = new String[] {};
	
	public TiantiPagerAdapter(FragmentActivity activity,
			FragmentManager fragmentManager,
			List<TiantiItemFragment> fragments, String[] titles) {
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
		return titles.length;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
	  return titles[position];
	}
}
