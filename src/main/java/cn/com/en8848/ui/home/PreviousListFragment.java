/*
 * Shows a paged list of daily entries fetched from the server, with pull-to-refresh, load-more,
 * two drop-down filter menus and an empty/error view. onActivityCreated wires up the adapter, the
 * listeners and the menus, then triggers a refresh. A refresh or a tap on the error view asks
 * loadNetData for page 1, and load-more asks for mP + 1. loadNetData stores its running handler in
 * mHttpHandler and cancels any earlier one through cancle. onFinish and onDestroyView clear that
 * handler. A successful page 1 clears the adapter before adding rows, and mP records the last page
 * loaded.
 */
package cn.com.en8848.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.DailyListResponse;
import cn.com.en8848.http.net.DailylistRequest;
import cn.com.en8848.model.DailyList;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.base.adapter.PreviousListAdapter;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.OnPopListMenuItemClickListener;
import cn.com.en8848.ui.base.widget.PopListMenu;
import cn.com.en8848.ui.base.widget.PullRefreshListView;
import cn.com.en8848.util.CommonUtils;
import cn.com.en8848.util.ListUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class PreviousListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = PreviousListFragment.class.getSimpleName();
    @InjectView(R.id.list_view)
    PullRefreshListView mListView;
    @InjectView(R.id.ly_channel_1)
    View mChannelOrderLy;
    @InjectView(R.id.tv_channel_1)
    TextView mChannelOrder;
    @InjectView(R.id.iv_channel_1)
    ImageView mChannelOrderArr;
    @InjectView(R.id.ly_channel_2)
    View mChannelTypeLy;
    @InjectView(R.id.tv_channel_2)
    TextView mType;
    @InjectView(R.id.iv_channel_2)
    ImageView mTypeArr;
    @InjectView(R.id.ly_line_1)
    View mLine1;
    @InjectView(R.id.ly_defult)
    DefaultView mDefult;

    private PreviousListAdapter mAdapter;
    /**
     * Page number of the last successful load; onLoadMore asks for the next one. It starts at 0
     * and is set only in onSuccess, so a failed load does not advance it.
     */
    private int mP;
    /**
     * Handler of the request now running, or null; a new request or onDestroyView uses it to
     * cancel that request.
     */
    private AsyncHttpResponseHandler mHttpHandler;

    public static PreviousListFragment createFragment() {
        return new PreviousListFragment();
    }

    @Override
    protected String getScreenName() {
        return "PreviousListFragment";
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_chantent_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNavigationBar("查看往期");
        mAdapter = new PreviousListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setCanRefresh(true);
        mListView.setOnItemClickListener(this);
        mListView.setPullRefreshListener(new PullRefreshListView.PullRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always reloads from page 1, and onSuccess then clears the old rows.
                loadNetData(1);
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the last one loaded; while mP is still 0 this requests
                // page 1.
                loadNetData(mP + 1);
            }
        });
        getView().findViewById(R.id.ly_channel_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that CommonUtils.isFastDoubleClick reports are ignored. Otherwise a new
                // menu is built on each tap and shown below the bar, and the arrow switches to its
                // up form until the menu's dismiss listener turns it back down.
                if (!CommonUtils.isFastDoubleClick()) {
                    PopListMenu<String> menu = getOrderMenu();
                    menu.showAsDropDown(v);
                    DisplayMode.setUpArrowDisplayModel(mChannelOrderArr);
                }
            }
        });
        getView().findViewById(R.id.ly_channel_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    PopListMenu<String> menu = getGroupTypeMenu();
                    menu.showAsDropDown(v);
                    DisplayMode.setUpArrowDisplayModel(mTypeArr);
                }
            }
        });
        // The label starts on the first order option, which matches the menu's first entry.
        mChannelOrder.setText("时间(新->旧)");
        mListView.triggerRefresh(true);
        mDefult.setListener(new DefaultView.OnTapListener() {
            @Override
            public void onTapAction() {
                mDefult.setStatus(DefaultView.Status.loading);
                loadNetData(1);
            }
        });
        // The default view shows loading until onSuccess or onFailure sets it to showData or
        // error.
        mDefult.setStatus(DefaultView.Status.loading);
    }

    /**
     * Builds a new two-entry order menu on each call. The click listener captures the list, so a
     * clicked position maps back to its label.
     */
    private PopListMenu getOrderMenu() {
        final PopListMenu<String> mMenu = new PopListMenu<String>(getActivity());
        final List<String> list = new ArrayList<String>() {
        };
        list.add("时间(新->旧)");
        list.add("时间(旧->新)");
        mMenu.addAllData(list);
        mMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayMode.setDownArrowDisplayModel(mChannelOrderArr);
            }
        });
        mMenu.setOnPopListMenuItem(new PopListMenu.OnPopListMenuItem<String>() {
            @Override
            public String getItemString(String item) {
                return item;
            }
        });
        mMenu.setOnPopListMenuItemClickListener(new OnPopListMenuItemClickListener() {
            @Override
            public void OnPopListMenuItemClick(PopListMenu menu, int position) {
                // Picking an entry shows its label, empties the adapter at once so the old rows
                // disappear, and starts a refresh, which loads page 1.
                mChannelOrder.setText(list.get(position));
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                mListView.triggerRefresh(true);
                menu.dismiss();
            }
        });

        return mMenu;
    }

    /**
     * Follows the same pattern as getOrderMenu, but with three type entries.
     */
    private PopListMenu getGroupTypeMenu() {
        final PopListMenu<String> mMenu = new PopListMenu<String>(getActivity());
        final List<String> list = new ArrayList<String>() {
        };
        list.add("全部");
        list.add("图文");
        list.add("有声");
        mMenu.addAllData(list);
        mMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayMode.setDownArrowDisplayModel(mTypeArr);
            }
        });
        mMenu.setOnPopListMenuItem(new PopListMenu.OnPopListMenuItem<String>() {
            @Override
            public String getItemString(String item) {
                return item;
            }
        });
        mMenu.setOnPopListMenuItemClickListener(new OnPopListMenuItemClickListener() {
            @Override
            public void OnPopListMenuItemClick(PopListMenu menu, int position) {
                // Position 0 shows its own label instead of the menu text; any other position,
                // such as 2, shows list.get(2) unchanged.
                String s = position == 0 ? "全部分类" : list.get(position);
                mType.setText(s);
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                mListView.triggerRefresh(true);
                menu.dismiss();
            }
        });

        return mMenu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is offset by one for the list's header view
        DailyList item = mAdapter.getItem(position - 1);
        startActivity(PreviousActivity.newIntent(getActivity(),item.getNewstime(),item.getTimeurl()));
    }

    /**
     * Re-themes the list for a display mode: mode 1 uses the base divider and mode 2 the night
     * divider. Any other value leaves the divider drawable as it was but still resets the divider
     * height.
     */
    @Override
    protected void updateDisplayModel(int displayModel) {
        super.updateDisplayModel(displayModel);
        // Redraws the existing rows so they pick up the new mode; an empty adapter has nothing to
        // redraw.
        if (mAdapter.getCount() > 0) {
            mAdapter.notifyDataSetChanged();
        }
        switch (displayModel) {
            case 1:
                mListView.setDivider(getDrawable(R.drawable.base_list_divider));
                break;
            case 2:
                mListView.setDivider(getDrawable(R.drawable.night_base_list_divider));
                break;
        }
        mListView.setDividerHeight(Constants.LIST_DIVIDER_HEIGHT);
        DisplayMode.setTitleDisplayModel(getActivity(), mChannelOrder);
        DisplayMode.setTitleDisplayModel(getActivity(), mType);
        DisplayMode.setDividerDisplayModel(getActivity(), mLine1);

        // Both arrows are reset to the down form, which matches closed menus.
        DisplayMode.setDownArrowDisplayModel(mTypeArr);
        DisplayMode.setDownArrowDisplayModel(mChannelOrderArr);
        DisplayMode.setListSelectorDisplayModel(mListView);
    }


    /**
     * Requests one page of the daily list. page is final so the callbacks know which page they are
     * answering.
     */
    private void loadNetData(final int page) {
        APIClient.dailylist(new DailylistRequest(page), new AsyncHttpResponseHandler() {

            @Override
            protected void onPreExecute() {
                // Any earlier handler still stored is cancelled before this one replaces it.
                if (mHttpHandler != null) {
                    mHttpHandler.cancle();
                }
                mHttpHandler = this;
            }

            @Override
            public void onFinish() {
                // Runs after either success or failure: it clears the stored handler and stops
                // both the load-more and refresh indicators.
                mHttpHandler = null;
                mListView.onLoadMoreComplete();
                mListView.onRefreshComplete(null);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                DailyListResponse response = null;
                // On a rejected or unparsable body a toast is shown, and the error view when no
                // rows are held. The adapter and mP are left as they were.
                try {
                    ResponseUtil.checkResponse(content);
                    response = new Gson().fromJson(content, DailyListResponse.class);
                } catch (Exception e) {
                    if (mAdapter.getCount() == 0) {
                        mDefult.setStatus(DefaultView.Status.error);
                    }
                    showToast(R.string.data_format_error);
                    return;
                }
                // Only page 1 replaces the rows; later pages are appended. mP is set even when the
                // page comes back empty; for example, after pages 1 and 2 mP is 2, and the next
                // load-more asks for 3.
                if (page == 1) {
                    mAdapter.clearData();
                }
                mP = page;
                if (!ListUtil.isEmpty(response.getDailylist())) {
                    mAdapter.addAllData(response.getDailylist());
                }
                // The error view shows whenever no rows remain, including when page 1 returns
                // none.
                if (mAdapter.getCount() == 0) {
                    mDefult.setStatus(DefaultView.Status.error);
                } else {
                    mDefult.setStatus(DefaultView.Status.showData);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // Rows already shown stay on screen; the error view appears only when the list is
                // empty.
                super.onFailure(error, content);
                if (mAdapter.getCount() == 0) {
                    mDefult.setStatus(DefaultView.Status.error);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Cancels any running request before super.onDestroyView tears down the views.
        if (mHttpHandler != null) {
            mHttpHandler.cancle();
        }
        mHttpHandler = null;
        super.onDestroyView();
    }
}
