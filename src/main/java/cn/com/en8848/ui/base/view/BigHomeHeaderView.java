/*
 * Header that holds at most one BigSliderView, built from a list of Hot items and rebuilt on every
 * setData call. A null or empty list leaves the header with no children and mSliderView null,
 * which updateDisplayModel checks before forwarding.
 */
package cn.com.en8848.ui.base.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.com.en8848.model.Hot;
import cn.com.en8848.ui.base.view.slider.BigSliderView;
import cn.com.en8848.ui.base.view.slider.OnSliderImgOnClickListener;
import cn.com.en8848.ui.content.ShowActivity;
import cn.com.en8848.util.CommonUtils;
import cn.com.en8848.util.ListUtil;

import java.util.List;

public class BigHomeHeaderView extends LinearLayout{
    /**
     * Null until setData receives a non-empty list, and null again after a later empty one.
     */
    private BigSliderView mSliderView;

    public BigHomeHeaderView(Context context){
        super(context);
    }

    public BigHomeHeaderView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BigHomeHeaderView(Context context, AttributeSet attrs,
            int defStyle){
        super(context, attrs, defStyle);
    }

    public void setData(List<Hot> hots){
        // Clearing the children and the field first means a second setData call replaces the old
        // slider rather than stacking a new one beside it.
        removeAllViews();
        mSliderView = null;
        if (!ListUtil.isEmpty(hots)) {
            mSliderView = new BigSliderView(getContext(), new OnSliderImgOnClickListener() {
                @Override
                public void onSliderImgOnClick(Hot hot) {
                    // Taps for which CommonUtils.isFastDoubleClick returns true are ignored.
                    if(!CommonUtils.isFastDoubleClick()){
                        // An item that carries a nativeAd hands the click to that ad along with
                        // the slider. Any other item opens ShowActivity with its title, table name
                        // and id.
                        if(hot.nativeAd!=null){
                            hot.nativeAd.handleClick(mSliderView);
                        }else{
                            getContext().startActivity(
                                    ShowActivity.createIntent(
                                            getContext(),hot.getTitle(),
                                            hot.getTbname(),hot.getId()));
                        }
                    }
                }
            });
            mSliderView.setDate(hots);
            addView(mSliderView);
            this.invalidate();
        }
    }

    public void updateDisplayModel(){
        if(mSliderView!=null){
            mSliderView.updateDisplayModel();
        }
    }
}
