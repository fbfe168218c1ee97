/*
 * Hosts a two-page ViewPager with a DownloadingFragment at index 0 and a DownloadedFragment at
 * index 1, and two tab labels that act as page switches. Clicking a label sets the pager's page.
 * Any page change, from a swipe or a click, stores the index in select and calls updateSelect.
 * updateSelect restyles both labels and turns swipe-back on the host activity on or off. The
 * injected views must exist before onActivityCreated builds the pager.
 */
package cn.com.en8848.ui.download;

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

public class DownloadFragment extends BaseFragment {

    private static final String TAG = DownloadFragment.class.getSimpleName();

    @InjectView(R.id.v_line_2)
    View mLine2;
    @InjectView(R.id.friends_comments_text)
    TextView tbDictionaries;
    @InjectView(R.id.activities_recommended_text)
    TextView tbTranslate;
    @InjectView(R.id.vPager)
    ViewPager mPager;

    private ArrayList<BaseFragment> fragmentsList;

    private DownloadingFragment mDownloadIng;
    private DownloadedFragment mDownloaded;

    /**
     * Index of the selected page, 0 or 1. updateSelect leaves the labels unchanged for any other
     * value.
     */
    private int select;

    /**
     * Stays null unless the host is a BaseActivity. updateSelect calls setSwipeBack on it without
     * a check, so the host must be a BaseActivity.
     */
    private BaseActivity mActivity;

    @Override
    protected String getScreenName() {
        return "DownloadFragment";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseActivity) {
            mActivity = (BaseActivity) activity;
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_download;
    }

    @Override
    protected void updateDisplayModel(int cosrrentModel) {
        // The base class handles the new mode first. Then the title style is reapplied to both
        // labels and the divider style to mLine2.
        super.updateDisplayModel(cosrrentModel);
        DisplayMode.setTitleDisplayModel(getActivity(), tbDictionaries);
        DisplayMode.setTitleDisplayModel(getActivity(), tbTranslate);
        DisplayMode.setDividerDisplayModel(getActivity(), mLine2);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNavigationBar("离线管理");
        // This relies on the views already being injected, because InitViewPager uses mPager.
        InitViewPager();
    }

    @OnClick(R.id.friends_comments_text)
    public void onTabDictionariesAction() {
        // Index 0 in fragmentsList is the DownloadingFragment, even though the label's name
        // suggests otherwise.
        mPager.setCurrentItem(0);
    }

    @OnClick(R.id.activities_recommended_text)
    public void onTabTranslateAction() {
        // Index 1 in fragmentsList is the DownloadedFragment.
        mPager.setCurrentItem(1);
    }

    /**
     * 初始化ViewPager
     */
    private void InitViewPager() {
        fragmentsList = new ArrayList<>();

        mDownloadIng = new DownloadingFragment();
        mDownloaded = new DownloadedFragment();

        fragmentsList.add(mDownloadIng);
        fragmentsList.add(mDownloaded);

        // The child fragment manager is used because the pages are nested inside this fragment.
        // The order of fragmentsList sets the order of the pages.
        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(),
                fragmentsList));

        // The listener is registered before the page is changed, so later swipes and clicks keep
        // select in step with the pager.
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // select is set directly so that updateSelect in onResume styles the second label as
        // focused without relying on the listener.
        select = 1;
        mPager.setCurrentItem(1);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the label styles and the swipe-back state from select each time the fragment
        // resumes, including on return from another screen.
        updateSelect();
    }

    /**
     * 更新标签的选择状态
     */
    private void updateSelect() {
        // For example, select 0 focuses the first label and enables swipe-back. Select 1 focuses
        // the second label and disables swipe-back.
        switch (select) {
            case 0:
                tbDictionaries.setBackgroundResource(R.drawable.btn_tabbar_left_focus);
                tbDictionaries.setTextColor(getResCoclor(R.color.tb_focus_color));
                tbTranslate.setBackgroundResource(R.drawable.btn_tabbar_right_normal);
                tbTranslate.setTextColor(getResCoclor(R.color.tb_normal_color));
                mActivity.setSwipeBack(true);
                break;
            case 1:
                tbDictionaries.setBackgroundResource(R.drawable.btn_tabbar_left_normal);
                tbDictionaries.setTextColor(getResCoclor(R.color.tb_normal_color));
                tbTranslate.setBackgroundResource(R.drawable.btn_tabbar_right_focus);
                tbTranslate.setTextColor(getResCoclor(R.color.tb_focus_color));
                mActivity.setSwipeBack(false);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds the same list instance that was passed in. getCount and getItem read from it by
         * index.
         */
        private ArrayList<BaseFragment> fragmentsList;

        public MyFragmentPagerAdapter(FragmentManager fm,
                                      ArrayList<BaseFragment> fragments) {
            super(fm);
            fragmentsList = fragments;
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragmentsList.get(arg0);
        }
        
        @Override
        public int getItemPosition(Object object) {
            // Returns the default position and adds no behaviour of its own.
            return super.getItemPosition(object);
        }

    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int arg0) {
            // Swiping to page 0, for instance, sets select to 0 and then restyles the labels so
            // the first one shows as focused.
            select = arg0;
            updateSelect();
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }
}
