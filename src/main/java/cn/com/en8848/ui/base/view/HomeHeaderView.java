/*
 * A home-screen header that holds at most one SliderView of Hot items, rebuilt from scratch on
 * each setData. Clicks on slider images are guarded by CommonUtils.isFastDoubleClick. Clicks on
 * items that carry an ad go to that ad's own handler; all other clicks open ShowActivity for the
 * item. updateDisplayModel passes a display-mode refresh on to the current slider, if there is
 * one.
 */
package cn.com.en8848.ui.base.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.com.en8848.model.Hot;
import cn.com.en8848.ui.base.view.slider.OnSliderImgOnClickListener;
import cn.com.en8848.ui.base.view.slider.SliderView;
import cn.com.en8848.ui.content.ShowActivity;
import cn.com.en8848.util.CommonUtils;
import cn.com.en8848.util.ListUtil;

import java.util.List;

public class HomeHeaderView extends LinearLayout {
    /**
     * Holds the slider built by the latest setData, or null when that call got an empty list or
     * setData has not run yet.
     */
    private SliderView mSliderView;
    public HomeHeaderView(Context context) {
        super(context);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public HomeHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(List<Hot> hots) {
        // 先将旧的View删除
        removeAllViews();
        // Clearing the field keeps updateDisplayModel from reaching a slider that has already been
        // removed when the new list is empty.
        mSliderView = null;

        if (!ListUtil.isEmpty(hots)) {
            // The listener reads the mSliderView field when the click happens, not when the
            // listener is created, so it refers to whichever slider is current at that moment.
            mSliderView = new SliderView(getContext(), new OnSliderImgOnClickListener() {
                @Override
                public void onSliderImgOnClick(Hot hot) {
                    if (!CommonUtils.isFastDoubleClick()){
                        //如果对象是广告，则处理来自广告内容的点击事件。
                        if(hot.nativeAd!=null){
                            // For an ad item the click is handed to the ad along with the slider
                            // view, and the method returns so that ShowActivity is not opened as
                            // well.
                            hot.nativeAd.handleClick(mSliderView);
                            return;
                        }
                        getContext().startActivity(
                                ShowActivity.createIntent(getContext(), hot.getTitle(), hot.getTbname(),hot.getId()));
                    }
                }
            });
            // The items are given to the slider before it is attached, so it is already filled
            // when it enters the layout.
            mSliderView.setDate(hots);
            addView(mSliderView);
            invalidate();
        }
    }

    // 切换夜间、日间模式后刷新背景
    public void updateDisplayModel() {
        // Does nothing when no slider exists, for example after setData received an empty or null
        // list.
        if (mSliderView != null) {
            mSliderView.updateDisplayModel();
        }
    }
}
