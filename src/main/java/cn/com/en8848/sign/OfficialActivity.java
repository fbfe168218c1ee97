/*
 * Shows three challenge tabs in a ViewPager with a sliding tab strip. loadData creates one
 * GameItemFragment per title, passing the title's index as the "type" argument. It then hands the
 * fragments and titles to GamePagerAdapter and links the strip to the pager. The views come from
 * the injector, and doBack closes the screen.
 */
package cn.com.en8848.sign;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.GamePagerAdapter;
import cn.com.en8848.ui.activity.BaseActivity;
import cn.com.en8848.ui.fragment.GameItemFragment;
import cn.com.en8848.ui.widget.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class OfficialActivity extends BaseActivity {

    ImageView backView;
    TextView titleView;
    TextView actionView;
    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    /**
     * Filled in loadData in title order, so fragment i gets type i and pairs with titles[i].
     */
    private List<GameItemFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offical;
    }

    @Override
    protected void initViews() {
        backView.setVisibility(View.VISIBLE);
        titleView.setText("");
        actionView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void loadData() {

        String[] titles = new String[3];
        titles[0] = "";
        titles[1] = "自定义挑战赛";
        titles[2] = "进行中的挑战赛";
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            // The type is the tab index: 0, 1 or 2.
            bundle.putInt("type", i);
            fragments.add(GameItemFragment.newInstance(bundle));

        }
        GamePagerAdapter pagerAdapter = new GamePagerAdapter(this, getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // With three pages, a limit of 3 keeps every page's fragment alive while any other page is
        // shown.
        viewPager.setOffscreenPageLimit(3);
        tabStrip.setShouldExpand(true);
        tabStrip.setTextColorResource(R.color.second_title_bg);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    public void doBack() {
        finish();
    }

}
