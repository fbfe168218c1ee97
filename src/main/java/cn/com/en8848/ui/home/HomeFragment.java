/*
 * Hosts two child fragments in a ViewPager, DayContentFragment at index 0 and HomeContentFragment
 * at index 1, behind two tab labels. A tab click moves the pager, and a page change updates
 * select. updateSelect repaints both tabs from select on each page change and in onResume. The
 * stored default channel picks the starting page.
 */
package cn.com.en8848.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.global.App;
import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * 首页
 */
@Deprecated
public class HomeFragment extends cn.com.en8848.ui.base.BaseFragment {

    @InjectView(R.id.vPager)
    ViewPager mPager;

    @InjectView(R.id.tv_tb_1)
    TextView mTb1;

    @InjectView(R.id.tv_tb_2)
    TextView mTb2;

    @InjectView(R.id.v_line_2)
    View mLine2;

    /**
     * Index of the selected tab, 0 or 1, kept in step with the pager so updateSelect can repaint.
     */
    int select;
    private ArrayList<BaseFragment> fragmentsList;

    @Override
    protected String getScreenName() {
        return "HomeFragment";
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_home_tab;
    }

    @Override
    protected void updateDisplayModel(int pattern) {
        super.updateDisplayModel(pattern);
        DisplayMode.setTitleDisplayModel(getActivity(), mTb1);
        DisplayMode.setTitleDisplayModel(getActivity(), mTb2);
        DisplayMode.setDividerDisplayModel(getActivity(), mLine2);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNavigationBar("原创英语 精编版");
        InitViewPager();
    }

    @OnClick(R.id.tv_tb_1)
    public void onTabDictionariesAction() {
        mPager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_tb_2)
    public void onTabTranslateAction() {
        mPager.setCurrentItem(1);
    }

    /**
     * The listener is set before the starting page is chosen, and select is also assigned
     * directly, so onResume paints the correct tab in either case.
     */
    private void InitViewPager() {
        fragmentsList = new ArrayList<BaseFragment>();
        fragmentsList.add(new DayContentFragment());
        fragmentsList.add(new HomeContentFragment());
        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(),
                fragmentsList));
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        String channel = App.getPreferenceManager().getDefaultChannel();
        // Only channel "2" opens the second tab; any other value, null included, opens the first.
        if ("2".equals(channel)) {
            select = 1;
            mPager.setCurrentItem(1);
        } else {
            select = 0;
            mPager.setCurrentItem(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSelect();
    }

    /**
     * Each branch sets the text color and background of both tabs, so one call fully repaints from
     * select; any non-zero select counts as the second tab.
     */
    private void updateSelect() {
        if (select == 0) {
            mTb1.setTextColor(getResCoclor(R.color.tb_focus_color));
            mTb1.setBackgroundResource(R.drawable.btn_tabbar_left_focus);
            mTb2.setBackgroundResource(R.drawable.btn_tabbar_right_normal);
            mTb2.setTextColor(getResCoclor(R.color.tb_normal_color));
        } else {
            mTb1.setTextColor(getResCoclor(R.color.tb_normal_color));
            mTb1.setBackgroundResource(R.drawable.btn_tabbar_left_normal);
            mTb2.setBackgroundResource(R.drawable.btn_tabbar_right_focus);
            mTb2.setTextColor(getResCoclor(R.color.tb_focus_color));
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Keeps select in step with swipes as well as with tab clicks.
            select = position;
            updateSelect();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * getItem returns the same fragment instances from the list each time rather than creating new
     * ones.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<BaseFragment> fragmentsList;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
            super(fm);
            this.fragmentsList = fragments;
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }

        /**
         * Defers to the default, which keeps existing pages where they are on
         * notifyDataSetChanged.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }
}
