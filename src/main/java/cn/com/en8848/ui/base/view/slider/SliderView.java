/*
 * Shows a swipeable row of hot items. The constructor adds a ViewPager sized from the screen width
 * and a fixed ratio. setDate builds one page view per item through createItem, which subclasses
 * may override, and installs an adapter over those prebuilt views. Taps go to the listener given
 * at construction.
 */
package cn.com.en8848.ui.base.view.slider;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.en8848.Constants;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.config.ViewProportion;
import cn.com.en8848.model.Hot;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页顶部的热点轮播：每个 Hot 一页（SliderViewItem），点击交给 OnSliderImgOnClickListener；
 * 高度按 ViewProportion 的宽高比随屏宽
 */
public class SliderView extends FrameLayout {
    protected final OnSliderImgOnClickListener mListener;
    private final ViewPager mPager;
    private final List<View> mItems = new ArrayList<View>();

    public SliderView(Context context, OnSliderImgOnClickListener listener) {
        super(context);
        mListener = listener;
        mPager = new ViewPager(context);
        // Falls back to the display width when Constants.screenWidth is 0 or less.
        int width = Constants.screenWidth > 0 ? Constants.screenWidth : getResources().getDisplayMetrics().widthPixels;
        // Multiplying before dividing keeps integer precision. For example, a width of 1080 with a
        // height-to-width ratio of 1:2 gives a height of 540.
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT,
                width * ViewProportion.HomeSliderSize.height / ViewProportion.HomeSliderSize.width));
    }

    /** 每条热点生成一页 */
    protected View createItem(Hot hot) {
        SliderViewItem item = new SliderViewItem(getContext(), mListener);
        item.setData(hot);
        return item;
    }

    public void setDate(List<Hot> hots) {
        // Each call rebuilds all pages and sets a new adapter, so old pages are dropped.
        mItems.clear();
        for (Hot hot : hots) {
            mItems.add(createItem(hot));
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are their own keys, so an identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a single view made in setDate, so it has to be removed in
                // destroyItem before the pager can add it again.
                container.addView(mItems.get(position));
                return mItems.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    // 切换夜间、日间模式后刷新背景
    public void updateDisplayModel() {
        DisplayMode.setBgDisplayModel(getContext(), this);
    }
}
