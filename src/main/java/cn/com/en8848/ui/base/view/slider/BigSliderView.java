/*
 * Builds its pages as BigSliderViewItem instead of SliderViewItem; everything else comes from
 * SliderView.
 */
package cn.com.en8848.ui.base.view.slider;

import android.content.Context;
import android.view.View;

import cn.com.en8848.model.Hot;

/**
 * 精编版首页的热点轮播：同 SliderView，每页是 BigSliderViewItem
 */
public class BigSliderView extends SliderView {

    public BigSliderView(Context context, OnSliderImgOnClickListener listener) {
        super(context, listener);
    }

    /**
     * Called by SliderView.setDate once per hot item.
     */
    @Override
    protected View createItem(Hot hot) {
        BigSliderViewItem item = new BigSliderViewItem(getContext(), mListener);
        item.setData(hot);
        return item;
    }
}
