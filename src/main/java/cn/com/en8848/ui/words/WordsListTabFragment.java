/*
 * Two-tab screen for the word lists: a ViewPager holds WordsListAbcFragment at page 0 and
 * WordsListTimeFragment at page 1, and two header text views jump to those pages. select mirrors
 * the current page; it is set during setup and on page changes, and updateSelect turns it into the
 * tab highlight and the host's swipe-back setting. The pages live in the child fragment manager,
 * since they are nested inside this fragment.
 */
package cn.com.en8848.ui.words;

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

public class WordsListTabFragment extends BaseWordListFragment {
    private static final String TAG = WordsListTabFragment.class.getSimpleName();

    @Override
    protected String getScreenName() {
        return "WordsListTabFragment";
    }

    @InjectView(R.id.vPager)
    ViewPager mPager;

    @InjectView(R.id.friends_comments_text)
    TextView tbDictionaries;

    @InjectView(R.id.activities_recommended_text)
    TextView tbTranslate;

    @InjectView(R.id.v_line_2)
    View mLine2;

    /**
     * Index of the shown page, 0 or 1; updateSelect ignores any other value.
     */
    private int select;

    private ArrayList<BaseFragment> fragmentsList;

    private WordsListAbcFragment mWordsabclist;
    private WordsListTimeFragment mWordstimelist;


    /**
     * This field hides the inherited WordsListActivity reference, so code in this class sees the
     * host as a BaseActivity, set only when the host is one.
     */
    private BaseActivity mActivity;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseActivity) {
            mActivity = (BaseActivity)activity;

        }
    }

    /**
     * 提供Fragment布局的资源Id
     *
     * @return
     */
    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_dict_list_tab;
    }

    @Override
    protected void updateDisplayModel(int model) {
        super.updateDisplayModel(model);
        // Reapplies the title and divider styles to the tab views when the display mode changes.
        DisplayMode.setTitleDisplayModel(getActivity(), tbDictionaries);
        DisplayMode.setTitleDisplayModel(getActivity(), tbTranslate);
        DisplayMode.setDividerDisplayModel(getActivity(), mLine2);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNavigationBar("手机生词本");
        InitViewPager();
    }

    @OnClick(R.id.friends_comments_text)
    public void onTabDictionariesAction(){
        mPager.setCurrentItem(0);
    }

    @OnClick(R.id.activities_recommended_text)
    public void onTabTranslateAction(){
        mPager.setCurrentItem(1);
    }

    /**
     * Builds both pages once per onActivityCreated; the list is shared with the adapter, so its
     * order fixes which tab shows which list.
     */
    private void InitViewPager() {
        fragmentsList = new ArrayList<BaseFragment>();

        mWordsabclist = new WordsListAbcFragment();
        mWordstimelist = new WordsListTimeFragment();

        fragmentsList.add(mWordsabclist);
        fragmentsList.add(mWordstimelist);

        mPager.setAdapter(new TabFragmentsAdapter(getChildFragmentManager(), fragmentsList));
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // select is set directly rather than waiting for the listener, and onResume applies its
        // style.
        select = 0;
        mPager.setCurrentItem(select);
    }

    private class TabFragmentsAdapter extends FragmentPagerAdapter {
        private ArrayList<BaseFragment> fragmentsList;

        public TabFragmentsAdapter(FragmentManager fm,
                                   ArrayList<BaseFragment> fragmentsList) {
            super(fm);
            this.fragmentsList = fragmentsList;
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
         * Keeps the default position answer, so the pager does not replace its pages when the data
         * set changes.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * The only place select changes after setup; it restyles the tabs at once.
         */
        public void onPageSelected(int position) {
            select = position;
            updateSelect();
        }

        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the tab styles and swipe-back state for the page kept in select.
        updateSelect();
    }

    private void updateSelect() {
        // Page 0 highlights the left tab and allows swipe-back; page 1 highlights the right tab
        // and turns swipe-back off, e.g. moving to the time list disables it until page 0 is shown
        // again.
        switch (select) {
            case 0:
                tbDictionaries.setBackgroundResource(R.drawable.btn_tabbar_left_focus);
                tbDictionaries.setTextColor(getResCoclor(R.color.tb_focus_color));
                tbTranslate.setBackgroundResource(R.drawable.btn_tabbar_right_normal);
                tbTranslate.setTextColor(getResCoclor(R.color.tb_normal_color));
                //允许返回
                mActivity.setSwipeBack(true);
                break;
            case 1:
                tbDictionaries.setBackgroundResource(R.drawable.btn_tabbar_left_normal);
                tbDictionaries.setTextColor(getResCoclor(R.color.tb_normal_color));
                tbTranslate.setBackgroundResource(R.drawable.btn_tabbar_right_focus);
                tbTranslate.setTextColor(getResCoclor(R.color.tb_focus_color));
                //禁止滑动返回
                mActivity.setSwipeBack(false);
                break;
            default:
                break;
        }
    }
}
