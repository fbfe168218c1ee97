/*
 * Shows the home list. On start it fills a HomeAdapter from JSON cached under "cache_home", then
 * fetches fresh data with APIClient.home; a response that passes its checks is saved back to that
 * cache and drawn. mDefView moves between loading, error, no-data and data states, and the state
 * depends on whether the adapter holds rows, so a failure over existing rows only shows a toast.
 * One request is tracked in mHttpResponseHandler: starting a new one cancels the old one, and
 * onDestroyView cancels whatever is pending.
 */
package cn.com.en8848.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.type.HomeResponse;
import cn.com.en8848.model.News;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.base.adapter.HomeAdapter;
import cn.com.en8848.ui.base.view.HomeHeaderView;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.PullRefreshListView;
import cn.com.en8848.ui.content.ShowActivity;
import cn.com.en8848.util.CommonUtils;
import cn.com.en8848.util.DataCashUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 首页
 *
 */
public class HomeContentFragment extends BaseFragment implements AdapterView.OnItemClickListener, DefaultView.OnTapListener {

    private static final String TAG = HomeContentFragment.class.getSimpleName();

    @InjectView(R.id.list_view)
    PullRefreshListView mListView;

    @InjectView(R.id.ly_defult)
    DefaultView mDefView;

    /**
     * Holds the request in flight: set in onPreExecute, cleared in onFinish, null when no request
     * runs.
     */
    private AsyncHttpResponseHandler mHttpResponseHandler;
    private HomeAdapter mAdapter;
    private HomeHeaderView mHeader;
    /**
     * Created in loadCach, which onActivityCreated calls after wiring the listeners; loadNetData's
     * success path saves through it.
     */
    private DataCashUtil mCash;

    @Override
    protected String getScreenName() {
        return "HomeContentFragment";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNavigationBar("今日更多");
        mAdapter = new HomeAdapter(getActivity());
        mHeader = new HomeHeaderView(getActivity());
        // mHeader becomes a list row ahead of the adapter's items, which is why onItemClick shifts
        // positions.
        mListView.addHeaderView(mHeader);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setCanRefresh(true);
        // Only pull-to-refresh is enabled, so onLoadMore below does nothing.
        mListView.setCanLoadMore(false);
        mListView.setPullRefreshListener(new PullRefreshListView.PullRefreshListener() {

            @Override
            public void onRefresh() {
                loadNetData();
            }

            @Override
            public void onLoadMore() {
            }

        });
        // Tapping the placeholder switches it to loading first, then fetches again.
        mDefView.setListener(new DefaultView.OnTapListener() {

            @Override
            public void onTapAction() {
                mDefView.setStatus(DefaultView.Status.loading);
                loadNetData();
            }

        });
        mDefView.setHidenOtherView(mListView);
        loadCach();
    }

    /**
     * Any exception from loading, checking or parsing the cached JSON is only logged, so a missing
     * or unreadable cache leaves the adapter empty and falls through to the network path.
     */
    private void loadCach() {
        mCash = new DataCashUtil(getActivity(), "cache_home");
        try {
            mCash.load();
            String json = mCash.getData();
            ResponseUtil.checkResponse(json);
            HomeResponse res = new Gson().fromJson(json, HomeResponse.class);
            updateUI(res);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        // An empty adapter means nothing to show, so the loading state appears and data is
        // fetched; otherwise the cached rows stay visible and the list's own refresh is triggered
        // instead.
        if (0 == mAdapter.getCount()) {
            mDefView.setStatus(DefaultView.Status.loading);
            loadNetData();
        } else {
            mListView.triggerRefresh(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // isFastDoubleClick drops rapid repeated taps, so a quick double tap does not open
        // ShowActivity twice.
        if (!CommonUtils.isFastDoubleClick()) {
            // List positions include rows ahead of the adapter data, mHeader among them;
            // subtracting two maps, for example, position 2 to adapter item 0.
            int pos = position - 2;
            News mnews = mAdapter.getItem(pos);
            startActivity(ShowActivity.createIntent(getActivity(), mnews.getTitle(),
                    mnews.getTbname(), mnews.getId()));
        }
    }

    private void loadNetData() {
        APIClient.home(new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String json) {
                HomeResponse res;
                try {
                    // If checkResponse throws or Gson fails, control goes to the catch: the error
                    // screen appears only when no rows are shown, otherwise the old rows stay and
                    // only a toast appears.
                    ResponseUtil.checkResponse(json);
                    res = new Gson().fromJson(json, HomeResponse.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    showToast(R.string.data_format_error);
                    if (0 == mAdapter.getCount()) {
                        mDefView.setStatus(DefaultView.Status.error);
                    }
                    return;
                }
                // Raw JSON is cached only after it passed checkResponse and parsed, so the next
                // loadCach reads a response that parsed once.
                mCash.save(json);
                updateUI(res);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // On a transport failure the error screen appears if the list is empty; otherwise
                // a toast appears over the existing rows.
                if (0 == mAdapter.getCount()) {
                    mDefView.setStatus(DefaultView.Status.error);
                } else {
                    showToast(R.string.load_server_failure);
                }
            }

            @Override
            protected void onPreExecute() {
                // Cancels the earlier request so that only the newest response updates the list.
                if (null != mHttpResponseHandler) {
                    mHttpResponseHandler.cancle();
                }
                mHttpResponseHandler = this;
            }

            @Override
            public void onFinish() {
                // Runs after success or failure; it clears the handle and stops both the refresh
                // and the load-more indicators.
                mHttpResponseHandler = null;
                mListView.onLoadMoreComplete();
                mListView.onRefreshComplete(null);
            }
        });
    }

    private void updateUI(HomeResponse res) {
        // If the response reports failure, the old rows are kept and only the status below is
        // worked out again.
        if (res.isSuccess()) {
            mHeader.setData(res.getHot());
            mAdapter.clearData();
            mAdapter.addAllData(res.getNews());
            mAdapter.notifyDataSetChanged();
        }
        // The status follows the adapter, not the response: an unsuccessful response over 10
        // cached rows still shows data.
        if (0 == mAdapter.getCount()) {
            mDefView.setStatus(DefaultView.Status.nodata);
        } else {
            mDefView.setStatus(DefaultView.Status.showData);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the request in flight before super releases the views.
        if (null != mHttpResponseHandler) {
            mHttpResponseHandler.cancle();
        }
        mHttpResponseHandler = null;
        super.onDestroyView();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_home_content;
    }

    @Override
    public void onTapAction() {
        loadNetData();
    }

    @Override
    protected void updateDisplayModel(int pattern) {
        super.updateDisplayModel(pattern);
        // Redraws existing rows so they take the new mode; this is skipped when the list is empty.
        if (mAdapter.getCount() > 0) {
            mAdapter.notifyDataSetChanged();
        }
        // Patterns 1 and 2 each pick a divider drawable; any other value keeps the current
        // divider, while the height and selector below are always applied again.
        switch (pattern) {
            case 1:
                mListView.setDivider(getDrawable(R.drawable.base_list_divider));
                break;
            case 2:
                mListView.setDivider(getDrawable(R.drawable.night_base_list_divider));
                break;
        }
        mListView.setDividerHeight(Constants.LIST_DIVIDER_HEIGHT);
        DisplayMode.setListSelectorDisplayModel(mListView);
        // The header is its own view, not an adapter row, so it needs a separate update.
        mHeader.updateDisplayModel();
    }

}
