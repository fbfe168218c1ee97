/*
 * A header row for the left menu: a title above a top divider line and a bottom divider line,
 * inflated from view_menu_left_header in init, which every constructor runs. Callers set the title
 * text, show or hide the top divider, and reapply the day/night styling through setDisplayModel.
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

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;

public class MenuLeftHeaderView extends LinearLayout {

    @InjectView(R.id.tv_title)
    TextView mTitle;
    @InjectView(R.id.header_line_view)
    View mHeaderLineView;
    @InjectView(R.id.header_bottom_line_view)
    View mBottomLineView;

    public MenuLeftHeaderView(Context context) {
        super(context);
        init();
    }

    public MenuLeftHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MenuLeftHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The layout must be inflated before ButterKnife.inject, because the injector reads these
     * children by id and throws if they are absent.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_menu_left_header, this);
        ButterKnife.inject(this, this);
    }

    public void setTitle(String title){
        mTitle.setText(title);
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE, and applies it only to
     * the top divider; the bottom divider is left as it is.
     */
    public void setHeaderLiveVisibility(int visibility){
        mHeaderLineView.setVisibility(visibility);
    }

    // 更新阅读模式
    public void setDisplayModel(int displayModel){
        // Styles the title, both dividers and this view's own selector from the current
        // DisplayMode, in that order.
        DisplayMode.setTitleDisplayModel(getContext(), mTitle);
        DisplayMode.setDividerDisplayModel(getContext(), mHeaderLineView);
        DisplayMode.setDividerDisplayModel(getContext(), mBottomLineView);
        DisplayMode.setViewSelectorDisplayModel(this);
    }
}
