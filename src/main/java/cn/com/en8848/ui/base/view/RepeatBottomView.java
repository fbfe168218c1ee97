/*
 * Builds the bottom panel of a reading page: links to the previous and next articles, up to four
 * related-article buttons, and the content text view. Every constructor inflates
 * view_repear_bottom and binds the views. setData then shows each button only when the matching
 * list in the ContentInfo has enough entries, and hides the rest. Only the first entry of the
 * previous and next lists is used, and at most four related entries.
 */
package cn.com.en8848.ui.base.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.util.ListUtil;

/**
 *  课程阅读底部内容View
 */
public class RepeatBottomView extends LinearLayout {

    @InjectView(R.id.content_text)
    TextView mContent;

    @InjectView(R.id.tv_up_button)
    Button mUpbutton;

    @InjectView(R.id.tv_down_button)
    Button mDownbutton;

    @InjectView(R.id.tv_contant_one)
    Button mOnebutton;

    @InjectView(R.id.tv_contant_two)
    Button mTwobutton;

    @InjectView(R.id.tv_contant_three)
    Button mThreebutton;
    @InjectView(R.id.tv_contant_four)
    Button mFourbutton;
    public RepeatBottomView(Context context) {
        super(context);
        init();
    }


    public RepeatBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RepeatBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflation must run before ButterKnife.inject, which looks the seven child views up by id
     * among this view's children.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_repear_bottom, this);
        ButterKnife.inject(this, this);
    }



    /**
     * A null item hides all six buttons but still applies title styling to mContent. Text is only
     * set on buttons that end up visible, apart from the two clears at the start.
     */
    public void setData(final ContentInfo item){
        // Clearing the previous and next labels first means a button hidden in this call carries
        // no stale title from an earlier item.
        mUpbutton.setText("");
        mDownbutton.setText("");
        //上一篇
        if(item!=null&&!ListUtil.isEmpty(item.getInfopre())&&item.getInfopre().size()>=1) {
            mUpbutton.setText("上一篇:" + item.getInfopre().get(0).getTitle());
            mUpbutton.setVisibility(VISIBLE);


        }else {
            mUpbutton.setVisibility(View.GONE);
        }
        //下一篇
        if(item!=null&&!ListUtil.isEmpty(item.getInfonext())&&item.getInfonext().size()>=1){
            mDownbutton.setText("下一篇:" + item.getInfonext().get(0).getTitle());
            mDownbutton.setVisibility(VISIBLE);


        }else {
            mDownbutton.setVisibility(View.GONE);
        }

        //相关文章
        if(item!=null&&!ListUtil.isEmpty(item.getRelevant())&&item.getRelevant().size()>=1){
            mOnebutton.setText(item.getRelevant().get(0).getTitle());
            mOnebutton.setVisibility(VISIBLE);


        }else {
            mOnebutton.setVisibility(View.GONE);
        }

        // With two related entries, the first two buttons are shown, and this check and the next
        // two check at least 3 and 4, so buttons three and four are hidden.
        if(item!=null&&!ListUtil.isEmpty(item.getRelevant())&&item.getRelevant().size()>=2){
            mTwobutton.setText(item.getRelevant().get(1).getTitle());
            mTwobutton.setVisibility(VISIBLE);


        }else {
            mTwobutton.setVisibility(View.GONE);
        }
        if(item!=null&&!ListUtil.isEmpty(item.getRelevant())&&item.getRelevant().size()>=3){
            mThreebutton.setText(item.getRelevant().get(2).getTitle());
            mThreebutton.setVisibility(VISIBLE);


        }else {
            mThreebutton.setVisibility(View.GONE);
        }
        // Any related entries past the fourth are never displayed.
        if(item!=null&&!ListUtil.isEmpty(item.getRelevant())&&item.getRelevant().size()>=4){
            mFourbutton.setText(item.getRelevant().get(3).getTitle());
            mFourbutton.setVisibility(VISIBLE);


        }else {
            mFourbutton.setVisibility(View.GONE);
        }

        // mContent only receives title styling here; its text is not set by this method.
        DisplayMode.setTitleDisplayModel(getContext(), mContent);
    }



}
