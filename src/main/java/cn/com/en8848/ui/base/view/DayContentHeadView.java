/*
 * Head section that shows the last read record kept by the app's preference manager and lets the
 * user reopen it. update reads that record to show or hide the history block and to set its title.
 * moreAction reads the same record's title, table name and id to build a ShowActivity intent.
 */
package cn.com.en8848.ui.base.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.global.App;
import cn.com.en8848.R;
import cn.com.en8848.ui.content.ShowActivity;

public class DayContentHeadView extends LinearLayout{

    @InjectView(R.id.tv_tip)
    TextView mTip;

    @InjectView(R.id.ly_history)
    View mHistory;

    public DayContentHeadView(Context context){
        super(context);
        init();
    }

    public DayContentHeadView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DayContentHeadView(Context context, AttributeSet attrs,
            int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_day_content_head, this);
        ButterKnife.inject(this, this);
    }

    @OnClick(R.id.btn_view_more)
    public void moreAction(){
        // The three values are read at click time, so the screen that opens matches the currently
        // stored record even if update has not run since the record changed.
        String title = App.getPreferenceManager().getReadRecordTitle();
        String id = App.getPreferenceManager().getReadRecordId();
        String dataName = App.getPreferenceManager().getReadRecordTbName();
        getContext().startActivity(ShowActivity.createIntent(getContext(),title,dataName,id));
    }
    
	/**
	 * Call this again whenever the stored record changes, because the view does not refresh on its
	 * own. With no record only mHistory is hidden, and mTip keeps its previous text.
	 */
	public void update() {
        if (App.getPreferenceManager().isReadRecord()) {
            mHistory.setVisibility(View.VISIBLE);
			mTip.setText(App.getPreferenceManager().getReadRecordTitle());
        } else {
            mHistory.setVisibility(View.GONE);
        }
    }
	
}
