/*
 * A header for the discussion list that shows only the first item of a list: its title, its
 * summary text and an image loaded through Universal Image Loader. Every constructor runs init,
 * which inflates view_discuss_list_header and binds the four views. Clicking the action button
 * opens PastEventsListActivity through Action, which the injector attaches as the button's click
 * handler.
 */
package cn.com.en8848.ui.base.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayImageOptionsUtil;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.model.DiscussListHeader;
import cn.com.en8848.ui.discuss.PastEventsListActivity;
import cn.com.en8848.util.ListUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DiscussTodayListHeaderView extends LinearLayout {

    @InjectView(R.id.tv_title)
    TextView mTitle;

    @InjectView(R.id.tv_content)
    TextView mContent;

    @InjectView(R.id.img_content_list)
    ImageView mPic;

    @InjectView(R.id.btn_action)
    Button mAction;

    public DiscussTodayListHeaderView(Context context) {
        super(context);
        init();
    }

    public DiscussTodayListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DiscussTodayListHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflation comes before injection, because ButterKnife.inject searches the children this call
     * adds.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_discuss_list_header, this);
        ButterKnife.inject(this, this);
    }

    /**
     * When ListUtil.isEmpty reports the list empty, the header keeps its previous contents.
     * Otherwise only daily.get(0) is read, so later entries are ignored; a list of three headers
     * shows the first one alone.
     */
    public void setDate(List<DiscussListHeader> daily){
        if(!ListUtil.isEmpty(daily)){
            mTitle.setText(daily.get(0).getTitle());
            mContent.setText(daily.get(0).getEvsmalltext());
            // Title styling is applied after the text is set, and only to mTitle; mContent keeps
            // its layout styling.
            DisplayMode.setTitleDisplayModel(getContext(),mTitle);
            // The image is loaded asynchronously into mPic with the options used for the home
            // slider images, so the picture can appear after the text.
            ImageLoader.getInstance().displayImage(daily.get(0).getTitlepic(),mPic, DisplayImageOptionsUtil.getHomeSliderImgOptions());
        }

    }
    /**
     * Starts the activity from this view's own context using the intent that
     * PastEventsListActivity.newIntent builds.
     */
    @OnClick(R.id.btn_action)
    public void Action(){
            getContext().startActivity(PastEventsListActivity.newIntent(getContext()));
    }

}
