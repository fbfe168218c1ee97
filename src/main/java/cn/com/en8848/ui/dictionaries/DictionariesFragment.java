/*
 * Two-tab dictionary screen in which a ViewPager holds a word-lookup page and a translation page,
 * and two header labels act as tabs. Tapping a label moves the pager, and the page-change listener
 * stores the new position in select and restyles the labels. onResume restyles again from the same
 * field. The page shown also sets swipe-back on the host activity: on for lookup, off for
 * translation. onActivityCreated builds the pager once the views are bound, and updateSelect
 * relies on mActivity having been set in onAttach.
 */
package cn.com.en8848.ui.dictionaries;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.ui.base.BaseActivity;
import cn.com.en8848.ui.base.BaseFragment;

import java.util.ArrayList;

public class DictionariesFragment extends BaseFragment {

	/**
	 * 查单词
	 */
	@InjectView(R.id.friends_comments_text)
	TextView tbDictionaries;

	/**
	 * 在线翻译
	 */
	@InjectView(R.id.activities_recommended_text)
	TextView tbTranslate;
	private DictionariesTabFragment mDictionariesFragment;
	private TranslateTabFragment mTranslateFragment;
	private ArrayList<BaseFragment> fragmentsList;
	/**
	 * Index of the page shown: 0 is lookup, and any other value is treated as translation by
	 * updateSelect.
	 */
	int select;
	@InjectView(R.id.v_line_2)
	View mLine2;

	@InjectView(R.id.vPager)
	ViewPager mPager;

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_dictionaries;
	}

	@Override
	protected String getScreenName() {
		return "DictionariesFragment";
	}


	@Override
	protected void updateDisplayModel(int displayModel) {
		super.updateDisplayModel(displayModel);
		DisplayMode.setTitleDisplayModel(getActivity(), tbDictionaries);
		DisplayMode.setTitleDisplayModel(getActivity(), tbTranslate);
		DisplayMode.setDividerDisplayModel(getActivity(), mLine2);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initNavigationBar("词典");
		// Needs mPager already injected, so pager setup runs here once the view exists.
		InitViewPager();
	}

	@OnClick(R.id.friends_comments_text)
	public void onTabDictionariesAction() {
		mPager.setCurrentItem(0);
	}

	@OnClick(R.id.activities_recommended_text)
	public void onTabTranslateAction() {
		mPager.setCurrentItem(1);
	}

	private void InitViewPager() {
		// A new list and new child fragments are made on each call; the adapter serves them from
		// this list by position.
		fragmentsList = new ArrayList<BaseFragment>();
		// 查单词
		mDictionariesFragment = new DictionariesTabFragment();
		// 在线翻译
		mTranslateFragment = new TranslateTabFragment();

		fragmentsList.add(mDictionariesFragment);
		fragmentsList.add(mTranslateFragment);

		// 给ViewPager设置适配器
		mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
		// 设置ViewPager页面滑动监听
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// select is set directly so that onResume's updateSelect shows the first tab even if
		// setCurrentItem(0) does not trigger onPageSelected.
		select = 0;
		mPager.setCurrentItem(0);// 初始页面
	}

	/**
	 * Returns the same fragment instances held in the list; FragmentPagerAdapter asks getItem only
	 * for positions it has no fragment for yet.
	 */
	private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

		private ArrayList<BaseFragment> fragmentsList;

		public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragmentsList) {
			super(fm);
			this.fragmentsList = fragmentsList;
		}

		// 得到每个页面
		@Override
		public Fragment getItem(int position) {
			return fragmentsList.get(position);
		}

		/**
		 * Uses the default, which keeps existing pages in place (POSITION_UNCHANGED) when the data
		 * set changes.
		 */
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		// 页面的总个数
		@Override
		public int getCount() {
			return fragmentsList.size();
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * select is updated first so that updateSelect styles the labels for the new page index.
		 */
		@Override
		public void onPageSelected(int arg0) {
			select = arg0;
			updateSelect();
		}

	}

	private BaseActivity mActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// updateSelect requires a BaseActivity host, since it calls setSwipeBack on mActivity
		// without a null check.
		if (activity instanceof BaseActivity) {
			mActivity = (BaseActivity) activity;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		updateSelect();
	}
	/**
	 * Example: select 1 makes the left label normal, focuses the right label and turns swipe-back
	 * off.
	 */
	private void updateSelect() {
		switch (select) {
		case 0:// 选中查单词
			tbDictionaries.setBackgroundResource(R.drawable.btn_tabbar_left_focus);
			tbDictionaries.setTextColor(getResCoclor(R.color.tb_focus_color));
			tbTranslate.setBackgroundResource(R.drawable.btn_tabbar_right_normal);
			tbTranslate.setTextColor(getResCoclor(R.color.tb_normal_color));
			mActivity.setSwipeBack(true);
			break;
		// default rather than case 1, so any non-zero index gets the translation style.
		default:// 选中翻译
			tbDictionaries.setBackgroundResource(R.drawable.btn_tabbar_left_normal);
			tbDictionaries.setTextColor(getResCoclor(R.color.tb_normal_color));
			tbTranslate.setBackgroundResource(R.drawable.btn_tabbar_right_focus);
			tbTranslate.setTextColor(getResCoclor(R.color.tb_focus_color));
			mActivity.setSwipeBack(false);
			break;
		}
	}

}
