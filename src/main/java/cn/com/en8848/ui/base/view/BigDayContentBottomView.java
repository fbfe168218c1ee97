/*
 * Compound LinearLayout that inflates view_day_content_bottom into itself and binds it through
 * ButterKnife, so mImgs and both click handlers are ready once any constructor returns. Clicks on
 * the two text views start BigHomeContentActivity or PreviousListActivity from the view's own
 * context.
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
import cn.com.en8848.ui.home.BigHomeContentActivity;
import cn.com.en8848.ui.home.PreviousListActivity;

public class BigDayContentBottomView extends LinearLayout{

    @InjectView(R.id.content_imgs)
    ViewGroup mImgs;

    public BigDayContentBottomView(Context context){
        super(context);
        init();
    }

    public BigDayContentBottomView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BigDayContentBottomView(Context context, AttributeSet attrs,
            int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to this view. inject
     * must run afterwards, because the finder searches those children and throws if a required id
     * is missing.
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
        getContext().startActivity(
                BigHomeContentActivity.newIntent(getContext()));
    }
    @OnClick(R.id.tv_previous_list)
    public void previousListAction(){
        getContext().startActivity(
                PreviousListActivity.newIntent(getContext()));
    }
	
}
