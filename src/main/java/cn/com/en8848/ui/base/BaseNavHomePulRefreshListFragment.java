/*
 * Base for fragments that show a pull-to-refresh list under three filter headers. Each header has
 * a container, a text label and a down arrow, with divider lines between and above them.
 * onActivityCreated finds every one of these views in the layout from getContentViewResId and
 * stores them in protected fields for subclasses. It then hands the list to the DefaultView and
 * registers this fragment as the DefaultView's tap listener, so concrete subclasses supply the tap
 * callback. updateDisplayModel restyles the dividers, arrows and list selector through
 * DisplayMode, using those same fields.
 */
package cn.com.en8848.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.PullRefreshListView;

public abstract class BaseNavHomePulRefreshListFragment extends BaseFragment implements DefaultView.OnTapListener{
    protected PullRefreshListView mListView;
    protected DefaultView mDefView;

    /**
     * Containers of the three filters; their text and arrow views are held separately below, each
     * found under its own id.
     */
    protected View mChannelLv1;
    protected View mChannelLv2;
    protected View mChannelLv3;

    protected TextView mChannelTv1;             // 第1个筛选器 文本
    protected TextView mChannelTv2;             // 第2个筛选器 文本
    protected TextView mChannelTv3;             // 第3个筛选器 文本

    protected ImageView mChannelIv1;            // 第1个筛选器 箭头
    protected ImageView mChannelIv2;            // 第2个筛选器 箭头
    protected ImageView mChannelIv3;            // 第3个筛选器 箭头

    protected View mVLine;                      // 列表 上方的分割线

    protected View mLine1;
    protected View mLine2;


    @Override
    protected int getContentViewResId() {
        return R.layout.base_fragment_nav_home_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mListView = (PullRefreshListView) getView().findViewById(R.id.list_view);
        mDefView = (DefaultView) getView().findViewById(R.id.ly_defult);
        mChannelTv1 = (TextView) getView().findViewById(R.id.tv_channel_1);
        mChannelIv1 = (ImageView) getView().findViewById(R.id.iv_channel_1);
        mChannelLv1 = getView().findViewById(R.id.ly_channel_1);
        mLine1 = (View) getView().findViewById(R.id.ly_line_1);
        mChannelTv2 = (TextView) getView().findViewById(R.id.tv_channel_2);
        mChannelIv2 = (ImageView) getView().findViewById(R.id.iv_channel_2);
        mChannelLv2 = getView().findViewById(R.id.ly_channel_2);
        mLine2 = (View) getView().findViewById(R.id.ly_line_2);
        mChannelTv3 = (TextView) getView().findViewById(R.id.tv_channel_3);
        mChannelIv3 = (ImageView) getView().findViewById(R.id.iv_channel_3);
        mChannelLv3 = getView().findViewById(R.id.ly_channel_3);
        mVLine = getView().findViewById(R.id.v_line);


        // Ties the DefaultView to the list and routes its taps back into this fragment through
        // DefaultView.OnTapListener, whose callback subclasses must implement.
        mDefView.setHidenOtherView(mListView);
        mDefView.setListener(this);
    }


    @Override
    protected void updateDisplayModel(int displayModel) {
        super.updateDisplayModel(displayModel);
        // Reads the divider fields directly, so it depends on onActivityCreated having already
        // assigned them.
        DisplayMode.setDividerDisplayModel(getActivity(), mVLine);
        DisplayMode.setDividerDisplayModel(getActivity(), mLine1);
        DisplayMode.setDividerDisplayModel(getActivity(), mLine2);

        DisplayMode.setDownArrowDisplayModel(mChannelIv1);
        DisplayMode.setDownArrowDisplayModel(mChannelIv2);
        DisplayMode.setDownArrowDisplayModel(mChannelIv3);

        DisplayMode.setListSelectorDisplayModel(mListView);
    }
}
