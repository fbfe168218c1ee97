/*
 * Hosts two child fragments in a ViewPager under two tab labels. onActivityCreated builds the
 * pager: it finds the tabs and lines, asks the subclass for getFragment1 and then getFragment2,
 * and gives them to an adapter backed by the child fragment manager. Tab clicks move the pager to
 * page 0 or 1. The page-change listener then swaps the tab backgrounds using the four
 * subclass-supplied drawable ids, and turns the host activity's swipe-back on only for the first
 * page.
 */
package cn.com.en8848.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;

import java.util.ArrayList;

/**
 * 类描述：只要有两个一样的Fragment,就用这个Fragment
 */
public abstract class ViewPageFragment extends BaseFragment{
    protected ViewPager mPager;

    private ArrayList<Fragment> fragmentsList;
    protected TextView mTb1;
    protected TextView mTb2;

    protected View mLine1;
    protected View mLine2;

    /**
     * Stays null when the host activity is not a BaseActivity; the page listener checks for that
     * before toggling swipe-back.
     */
    private BaseActivity mActivity;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof BaseActivity) {
            mActivity = (BaseActivity) activity;
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_view_page;
    }


    @Override
    protected void updateDisplayModel(int displayModel) {
        super.updateDisplayModel(displayModel);
        DisplayMode.setDividerDisplayModel(getActivity(), mLine1);
        DisplayMode.setDividerDisplayModel(getActivity(), mLine2);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here, after the layout exists, because InitViewPager reads its views through
        // getView().
        InitViewPager();
    }


    /**
     * Tab 1
     */
    @OnClick(R.id.tv_tb_1)
    public void onTb1Action() {
        // Only changes the page; the tab backgrounds are updated afterwards by
        // MyOnPageChangeListener.onPageSelected.
        mPager.setCurrentItem(0);
    }



    /**
     * Tab 2
     */
    @OnClick(R.id.tv_tb_2)
    public void onTb2Action() {
        mPager.setCurrentItem(1);
    }




    //初始化ViewPager
    private void InitViewPager() {
        mPager = (ViewPager) getView().findViewById(R.id.vPager);
        mTb1 = (TextView) getView().findViewById(R.id.tv_tb_1);
        mTb2 = (TextView) getView().findViewById(R.id.tv_tb_2);

        mLine1 = (View) getView().findViewById(R.id.v_line_1);
        mLine2 = (View) getView().findViewById(R.id.v_line_2);

        // List order fixes the page positions: getFragment1 is page 0 and getFragment2 is page 1,
        // matching the tab handlers and the switch in onPageSelected.
        fragmentsList = new ArrayList<Fragment>();
        fragmentsList.add(getFragment1());
        fragmentsList.add(getFragment2());

        // The child fragment manager scopes the page fragments to this fragment.
        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }
    public abstract Fragment getFragment1();

    public abstract Fragment getFragment2();

    /**
     * ViewPager Adapter
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the same list instance as the outer fragment, so the page count is that list's
         * size, two here.
         */
        private ArrayList<Fragment> fragmentsList;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            fragmentsList = fragments;
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    /**
     * 页面变化时的监听器
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Only positions 0 and 1 exist; each case marks its own tab selected and the other
            // unselected. This listener fires only when a page is selected, so until then neither
            // tab gets a background from here.
            switch (position) {
                case 0:
                    if (mActivity != null) {
                        mActivity.setSwipeBack(true);
                    }

                    mTb1.setBackgroundResource(getTab1Select());
                    mTb2.setBackgroundResource(getTab2UnSelect());
                    break;
                case 1:
                    if (mActivity != null) {
                        mActivity.setSwipeBack(false);
                    }

                    mTb1.setBackgroundResource(getTab1UnSelect());
                    mTb2.setBackgroundResource(getTab2Select());
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }


    protected abstract int getTab1Select();

    protected abstract int getTab1UnSelect();

    protected abstract int getTab2Select();

    protected abstract int getTab2UnSelect();
}
