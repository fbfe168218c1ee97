/*
 * Shows one channel's list of sub-items with a drop-down for picking a second-level category, fed
 * first from a per-channel disk cache and then from the network. onActivityCreated wires the views
 * and calls loadCach, and a missing or bad cache falls through to loadNetData. Pull-to-refresh and
 * the retry tap also call loadNetData, and menu picks trigger a list refresh. Both the cache path
 * and a successful network response end in updateUI, which fills the adapter and the menu list
 * mTwoLevel. mSonclass is shared state: when empty, the parent channel from the arguments is
 * queried and cached, otherwise that category id is queried without caching.
 */
package cn.com.en8848.ui.channel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.ChannelRequest;
import cn.com.en8848.http.net.ChannelResponse;
import cn.com.en8848.model.Channel;
import cn.com.en8848.model.Twolevel;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.base.adapter.ChannelMainAdapter;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.OnPopListMenuItemClickListener;
import cn.com.en8848.ui.base.widget.PopListMenu;
import cn.com.en8848.ui.base.widget.PullRefreshListView;
import cn.com.en8848.ui.channelContent.ChannelContentActivity;
import cn.com.en8848.util.DataCashUtil;
import cn.com.en8848.util.ListUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class ChannelFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Argument key for the parent channel id; ChannelMainFragment stores its id under the same
     * string and copies its arguments here.
     */
    public static final String KEY_CHANNEL_ID = "KEY_CHANNEL_ID";

    private static final String TAG = ChannelFragment.class.getSimpleName();
    @InjectView(R.id.list_view)
    PullRefreshListView mListView;
    @InjectView(R.id.tv_channel_1)
    TextView mChannelMenu;
    @InjectView(R.id.iv_channel_1)
    ImageView mChannelArr;
    @InjectView(R.id.ly_defult)
    DefaultView mDefView;
    @InjectView(R.id.ly_ad)
    LinearLayout mAdLayout;

    /**
     * The request currently in flight, or null; kept so that a newer request or onDestroyView can
     * cancel it.
     */
    private AsyncHttpResponseHandler mHttpHandler;
    private DataCashUtil mCash;

    private ChannelMainAdapter mAdapter;
    /**
     * Menu entries from the last response that carried any, with an added entry named 全部 at index
     * 0; null until such a response arrives.
     */
    private List<Twolevel> mTwoLevel;
    private int mGroupType;
    /**
     * Selected category id; null or empty selects the parent channel.
     */
    private String mSonclass;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_channel_content;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fresh menu is built on every tap so it reflects the current mTwoLevel; the arrow turns
        // up here and back down in the menu's dismiss listener.
        getView().findViewById(R.id.ly_channel_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PopListMenu<String> menu = getTwoLevelMenu();
                menu.showAsDropDown(v);
                DisplayMode.setUpArrowDisplayModel(mChannelArr);
            }
        });

        mAdapter = new ChannelMainAdapter(getActivity());
        mListView.setAdapter(mAdapter);

        mListView.setPullRefreshListener(new PullRefreshListView.PullRefreshListener() {

            @Override
            public void onRefresh() {
                loadNetData();
            }

            @Override
            public void onLoadMore() {
            }
        });

        mChannelMenu.setText("全部栏目");
        mListView.setOnItemClickListener(this);

        mDefView.setListener(new DefaultView.OnTapListener() {
            @Override
            public void onTapAction() {
                mDefView.setStatus(DefaultView.Status.loading);
                loadNetData();
            }
        });
        // Until data arrives the default view is told to hide both the menu row and the list;
        // updateUI later clears that set and registers the list alone.
        View menuView = getView().findViewById(R.id.ly_menu);
        mDefView.setHidenOtherView(menuView, mListView);
        // The cache is read last, so every view and listener that updateUI or loadNetData touches
        // is already wired.
        loadCach();
    }

    private void loadCach() {
        // The cache name is derived from the argument id, e.g. id 12 gives cache_12, so each
        // parent channel has its own cache.
        String channelId = getArguments().getString(KEY_CHANNEL_ID);
        mCash = new DataCashUtil(getActivity(), "cache_" + channelId);
        try {
            mCash.load();
            String data = mCash.getData();
            ResponseUtil.checkResponse(data);
            ChannelResponse response = new Gson().fromJson(data, ChannelResponse.class);
            updateUI(response);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
            mDefView.setStatus(DefaultView.Status.loading);
            loadNetData();
        }
    }

    private PopListMenu getTwoLevelMenu() {
        PopListMenu mMenu = new PopListMenu<Twolevel>(getActivity());
        mMenu.addAllData(mTwoLevel);
        mMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayMode.setDownArrowDisplayModel(mChannelArr);
            }
        });
        mMenu.setOnPopListMenuItem(new PopListMenu.OnPopListMenuItem<Twolevel>() {

            @Override
            public String getItemString(Twolevel item) {
                return item.getClassname();
            }
        });
        mMenu.setOnPopListMenuItemClickListener(new OnPopListMenuItemClickListener() {
            @Override
            public void OnPopListMenuItemClick(PopListMenu menu, int position) {
                Twolevel item = mTwoLevel.get(position);
                String title;
                // Index 0 is the 全部 entry that updateUI inserted; it clears mSonclass so the next
                // load queries the parent channel. Any other index selects that category, e.g.
                // picking index 2 queries mTwoLevel.get(2).getClassid().
                if (position == 0) {
                    mSonclass = null;// 查询父栏目
                    title = "全部栏目";
                } else {
                    mSonclass = item.getClassid();
                    title = item.getClassname();
                }
                mChannelMenu.setText(title);
                // Old rows are dropped before refreshing so items of the previous category are not
                // shown under the new title.
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                mListView.triggerRefresh(true);
                menu.dismiss();
            }
        });
        return mMenu;
    }

    private void loadNetData() {
        String channelId = null;
        // TextUtils.isEmpty treats null and an empty string alike, so both fall back to the
        // argument id.
        if (TextUtils.isEmpty(mSonclass)) {
            channelId = getArguments().getString(KEY_CHANNEL_ID);
        } else {
            channelId = mSonclass;
        }
        LogUtil.e(TAG, channelId);
        APIClient.channel(new ChannelRequest(channelId), new AsyncHttpResponseHandler() {

            @Override
            protected void onPreExecute() {
                // Cancelling the previous handler before registering this one leaves only the
                // newest request tracked.
                if (mHttpHandler != null) {
                    mHttpHandler.cancle();
                }
                mHttpHandler = this;
            }

            @Override
            public void onFinish() {
                // Clears the tracked handler and ends the list's refresh and load-more states once
                // the request completes.
                mHttpHandler = null;
                mListView.onRefreshComplete(null);
                mListView.onLoadMoreComplete();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ChannelResponse response = null;
                try {
                    ResponseUtil.checkResponse(content);
                    response = new Gson().fromJson(content, ChannelResponse.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, "json:" + content);
                    LogUtil.e(TAG, e);
                    // With nothing on screen the full error view is shown; if rows are already
                    // listed they stay and only a toast reports the bad format.
                    if (mAdapter.getCount() == 0) {
                        mDefView.setStatus(DefaultView.Status.error);
                    } else {
                        showToast(R.string.data_format_error);
                    }
                    return;
                }
                // 这里只保存父栏目
                if (TextUtils.isEmpty(mSonclass)) {
                    // Saving only while mSonclass is empty keeps the cache_<id> entry holding the
                    // parent-channel data that loadCach reads back.
                    mCash.save(content);
                }
                updateUI(response);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // Same split as for a parse error: the error view when the list is empty, a toast
                // otherwise.
                if (mAdapter.getCount() == 0) {
                    mDefView.setStatus(DefaultView.Status.error);
                } else {
                    showToast(R.string.load_server_failure);
                }
            }
        });
    }

    private void updateUI(ChannelResponse response) {
        // Shows the ad area, switches the default view to data, narrows its hide set to the list
        // alone and enables pull-to-refresh.
        mAdLayout.setVisibility(View.VISIBLE);
        mDefView.setStatus(DefaultView.Status.showData);
        mDefView.cleanHidenOtherView();
        mDefView.setHidenOtherView(mListView);
        mListView.setCanRefresh(true);
        // mTwoLevel and the menu header change only when the response carries a non-empty list;
        // otherwise the previous menu list stays. 全部 is inserted into the response's own list at
        // index 0, matching the index-0 check in the menu click handler.
        if (!ListUtil.isEmpty(response.getTwolevel())) {
            mTwoLevel = response.getTwolevel();
            if (mTwoLevel == null) {
                mTwoLevel = new ArrayList<Twolevel>();
            }
            Twolevel all = new Twolevel();
            all.setClassname("全部");
            mTwoLevel.add(0, all);
            getView().findViewById(R.id.ly_channel_1).setVisibility(View.VISIBLE);
        }

        // The adapter is cleared first, so each response replaces the rows instead of appending to
        // them.
        mAdapter.clearData();
        mAdapter.addAllDataAndNorify(response.getEndlevel());
    }

    @Override
    protected String getScreenName() {
        return "ChannelFragment";
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps a late response from reaching the callbacks, which touch views of
        // this layout.
        if (mHttpHandler != null) {
            mHttpHandler.cancle();
            mHttpHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one from the list position, so list row 1 opens adapter item 0.
        Channel item = mAdapter.getItem(position - 1);
        startActivity(ChannelContentActivity.newIntent(getActivity(), item.getClassname(),
                item.getClassid(), item.getTbname(), false));
    }

    @Override
    protected void updateDisplayModel(int displayModel) {
        super.updateDisplayModel(displayModel);
        // Rows are redrawn only when there are any, so they pick up the new mode.
        if (mAdapter.getCount() > 0) {
            mAdapter.notifyDataSetChanged();
        }
        // Mode 1 uses the base divider and mode 2 the night divider; any other value keeps the
        // current divider, though its height is reset either way.
        switch (displayModel) {
            case 1:
                mListView.setDivider(getDrawable(R.drawable.base_list_divider));
                break;
            case 2:
                mListView.setDivider(getDrawable(R.drawable.night_base_list_divider));
                break;
        }
        mListView.setDividerHeight(Constants.LIST_DIVIDER_HEIGHT);
        DisplayMode.setTitleDisplayModel(getActivity(), mChannelMenu);
        DisplayMode.setDownArrowDisplayModel(mChannelArr);
        DisplayMode.setListSelectorDisplayModel(mListView);
    }

}
