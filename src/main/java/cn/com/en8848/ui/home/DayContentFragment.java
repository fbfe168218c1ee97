/*
 * Loads the newest daily English content in two chained requests. The first gets page 1 of the
 * daily list, and the timeurl of its first entry is passed to loadDay, which fetches that day's
 * content into the adapter. One private Handler type serves both requests, and mHttpHandler tracks
 * the single request in flight, so starting a new one cancels the old. The adapter always holds a
 * bottom row, so its count minus that row decides between the no-data, error and data states of
 * the DefaultView.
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
import cn.com.en8848.http.net.DailyListResponse;
import cn.com.en8848.http.net.DailyRequest;
import cn.com.en8848.http.net.DailyResponse;
import cn.com.en8848.http.net.DailylistRequest;
import cn.com.en8848.model.DailyEnglish;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.base.adapter.DayHomeContentAdapter;
import cn.com.en8848.ui.base.view.DayContentBottomView;
import cn.com.en8848.ui.base.view.DayContentHeadView;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.PullRefreshListView;
import cn.com.en8848.ui.content.ShowActivity;
import cn.com.en8848.util.CommonUtils;
import cn.com.en8848.util.ListUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 每日英语（首页第一页）：最近一天（dailylist 第 1 页的第一天）的内容；头部是上次阅读，
 * 底部是“今日更多”“往期回顾”
 */
public class DayContentFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = DayContentFragment.class.getSimpleName();

    @InjectView(R.id.list_view)
    PullRefreshListView mListView;
    @InjectView(R.id.ly_defult)
    DefaultView mDefView;

    private DayContentHeadView mHeader;
    private DayHomeContentAdapter mAdapter;
    /**
     * The request currently in flight; set in onPreExecute, cleared in onFinish or onDestroyView.
     */
    private AsyncHttpResponseHandler mHttpHandler;

    @Override
    protected String getScreenName() {
        return "DayContentFragment";
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_home_content;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNavigationBar("每日英语");
        mHeader = new DayContentHeadView(getActivity());
        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView after an adapter is set.
        mListView.addHeaderView(mHeader);
        mAdapter = new DayHomeContentAdapter(getActivity(), new DayContentBottomView(getActivity()));
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // Pull-to-refresh reloads both requests; load-more is off because only one day is shown,
        // so onLoadMore stays empty.
        mListView.setCanRefresh(true);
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
        mDefView.setListener(new DefaultView.OnTapListener() {
            @Override
            public void onTapAction() {
                // Tapping the error or empty view shows the loading state again before retrying.
                mDefView.setStatus(DefaultView.Status.loading);
                loadNetData();
            }
        });
        mDefView.setHidenOtherView(mListView);
        mDefView.setStatus(DefaultView.Status.loading);
        loadNetData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is refreshed on every resume rather than once at creation, so changes made
        // while the page was hidden appear when it returns.
        mHeader.update();
    }

    /** 先取往期列表的第一天，再取那一天的内容 */
    private void loadNetData() {
        // Page number 1 requests the first page of the list, whose first entry is taken as the
        // newest day.
        APIClient.dailylist(new DailylistRequest(1), new Handler() {
            @Override
            public void onSuccess(int statusCode, String json) {
                DailyListResponse res;
                try {
                    ResponseUtil.checkResponse(json);
                    res = new Gson().fromJson(json, DailyListResponse.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    showToast(R.string.data_format_error);
                    showStatus();
                    return;
                }
                // An empty list on a refresh keeps old content, because showStatus only reports no
                // data when the adapter has nothing but the bottom row.
                if (!res.isSuccess() || ListUtil.isEmpty(res.getDailylist())) {
                    showStatus();
                    return;
                }
                loadDay(res.getDailylist().get(0).getTimeurl());
            }
        });
    }

    private void loadDay(String timeurl) {
        APIClient.daily(new DailyRequest(timeurl), new Handler() {
            @Override
            public void onSuccess(int statusCode, String json) {
                DailyResponse res;
                try {
                    ResponseUtil.checkResponse(json);
                    res = new Gson().fromJson(json, DailyResponse.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    showToast(R.string.data_format_error);
                    showStatus();
                    return;
                }
                if (res.isSuccess()) {
                    mAdapter.clearData();
                    // Existing rows are cleared only on a successful response; on failure the
                    // previous day's content stays on screen.
                    mAdapter.addAllData(null, res.getDaily());
                    mAdapter.notifyDataSetChanged();
                }
                // Runs on both the success and the not-success path, so the loading state is
                // always left.
                showStatus();
            }
        });
    }

    /** 只有底部一行时算没有数据 */
    private void showStatus() {
        mDefView.setStatus(mAdapter.getCount() <= 1 ? DefaultView.Status.nodata : DefaultView.Status.showData);
    }

    /** 两个请求共用：一次只进行一个，失败时列表空则显示错误页，否则提示 */
    private class Handler extends AsyncHttpResponseHandler {
        @Override
        protected void onPreExecute() {
            // Cancelling the earlier handler keeps only the newest request's callbacks active.
            if (mHttpHandler != null) {
                mHttpHandler.cancle();
            }
            mHttpHandler = this;
        }

        @Override
        public void onFinish() {
            // The identity check stops an older request that finishes late from clearing the field
            // for a newer one.
            if (mHttpHandler == this) {
                mHttpHandler = null;
            }
            // Ends the pull-refresh animation whether the request succeeded or failed.
            mListView.onRefreshComplete(null);
        }

        @Override
        public void onFailure(Throwable error, String content) {
            if (mAdapter.getCount() <= 1) {
                mDefView.setStatus(DefaultView.Status.error);
            } else {
                showToast(R.string.load_server_failure);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include the header, so with one header a tap at position 1 maps to
        // adapter item 0; a tap on the header gives -1 and is ignored.
        int pos = position - mListView.getHeaderViewsCount();
        if (CommonUtils.isFastDoubleClick() || pos < 0 || pos >= mAdapter.getCount()) {
            return;
        }
        Object obj = mAdapter.getItem(pos);
        // Only DailyEnglish items open ShowActivity; other rows, such as the bottom view, do
        // nothing on click.
        if (obj instanceof DailyEnglish) {
            DailyEnglish item = (DailyEnglish) obj;
            startActivity(ShowActivity.createIntent(getActivity(), item.getTitle(), item.getTbname(), item.getId()));
        }
    }

    @Override
    protected void updateDisplayModel(int displayModel) {
        super.updateDisplayModel(displayModel);
        if (mAdapter.getCount() > 0) {
            mAdapter.notifyDataSetChanged();
        }
        // setDivider resets the divider height to the drawable's own height, so the fixed height
        // is applied again afterwards.
        mListView.setDivider(getDrawable(displayModel == DisplayMode.DISPLAY_MODEL_NIGHT
                ? R.drawable.night_base_list_divider : R.drawable.base_list_divider));
        mListView.setDividerHeight(Constants.LIST_DIVIDER_HEIGHT);
        DisplayMode.setListSelectorDisplayModel(mListView);
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps late callbacks from touching views that are being destroyed.
        if (mHttpHandler != null) {
            mHttpHandler.cancle();
            mHttpHandler = null;
        }
        super.onDestroyView();
    }
}
