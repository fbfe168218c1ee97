/*
 * Same bottom strip as BigDayContentBottomView, inflating the shared view_day_content_bottom
 * layout, except that the "more" link starts HomeContentActivity. Every constructor calls init, so
 * the injected field and listeners exist before any other method runs.
 */
package cn.com.en8848.ui.base.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.R;
import cn.com.en8848.ui.home.HomeContentActivity;
import cn.com.en8848.ui.home.PreviousListActivity;

public class DayContentBottomView extends LinearLayout{

    @InjectView(R.id.content_imgs)
    ViewGroup mImgs;

    public DayContentBottomView(Context context){
        super(context);
        init();
    }

    public DayContentBottomView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DayContentBottomView(Context context, AttributeSet attrs,
            int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The layout is added under this view before ButterKnife.inject, which needs those children to
     * be present. Reversing the two calls would make inject throw for the missing ids.
     */
    private void init(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_day_content_bottom, this);
        ButterKnife.inject(this, this);
    }

    public void setData(String imgUrl){
    }

    @OnClick(R.id.tv_today_more_and_more)
    public void todayMoreAction(){
        // Starts the screen through the view's own context, so the view must be created with a
        // context that can launch activities.
        getContext().startActivity(HomeContentActivity.newIntent(getContext()));
    }
    @OnClick(R.id.tv_previous_list)
    public void previousListAction(){
        getContext().startActivity(
                PreviousListActivity.newIntent(getContext()));
    }
	
}
