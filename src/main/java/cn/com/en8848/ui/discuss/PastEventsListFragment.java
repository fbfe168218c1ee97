/*
 * Shows a paged list of past discussion events fetched from the server, with pull-to-refresh and
 * load-more. onActivityCreated wires the adapter and listeners; each refresh, load-more or retry
 * calls loadNetData. Its handler replaces rows for page 1, appends rows for later pages and
 * records the last loaded page in mP. mHttpHandler tracks the request in flight, so a new request
 * cancels the old one and onDestroyView cancels whatever remains. Tapping a row opens that event's
 * discussion list.
 */
package cn.com.en8848.ui.discuss;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import cn.com.en8848.R;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.PlListRequest;
import cn.com.en8848.http.net.PlListResponse;
import cn.com.en8848.model.DailyListData;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.base.adapter.PastEventsListAdapter;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.PullRefreshListView;
import cn.com.en8848.util.ListUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class PastEventsListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = PastEventsListFragment.class.getSimpleName();

    public static PastEventsListFragment createFragment() {
        return new PastEventsListFragment();
    }

    @Override
    protected String getScreenName() {
        return "PastEventsListFragment";
    }

    @InjectView(R.id.list_view)
    PullRefreshListView mListView;
    @InjectView(R.id.ly_defult)
    DefaultView mDefult;

    private PastEventsListAdapter mAdapter;
    /**
     * Last page that loaded successfully; load-more asks for mP + 1. It starts at 0, so a
     * load-more before any success requests page 1.
     */
    private int mP;

    /**
     * Request in flight: set in onPreExecute and cleared in onFinish, so it is non-null only while
     * a response is pending.
     */
    private AsyncHttpResponseHandler mHttpHandler;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_pastevents_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onActivityCreated(savedInstanceState);
        initNavigationBar("往期活动");
        mAdapter = new PastEventsListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setCanRefresh(true);
        mListView.setOnItemClickListener(this);
        mListView.setPullRefreshListener(new PullRefreshListView.PullRefreshListener() {
            @Override
            public void onRefresh() {
                loadNetData(1);
            }

            @Override
            public void onLoadMore() {
                loadNetData(mP + 1);
            }
        });
        mListView.triggerRefresh(true);
        mDefult.setListener(new DefaultView.OnTapListener() {
            @Override
            public void onTapAction() {
                // Retry from the status view always restarts from page 1, replacing whatever rows
                // are held.
                mDefult.setStatus(DefaultView.Status.loading);
                loadNetData(1);
            }
        });
        // The status view shows loading until the first response sets it to showData or error.
        mDefult.setStatus(DefaultView.Status.loading);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions run one ahead of adapter indexes, so position 1 maps to item 0.
        DailyListData item = mAdapter.getItem(position - 1);
        startActivity(DiscussTodayListActivity.newIntent(getActivity(), item.getId(), item.getTitle(), "2"));
    }

    private void loadNetData(final int page) {
        APIClient.pllist(new PlListRequest(String.valueOf(page)), new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                // Only the newest request may deliver rows. For example, a refresh started during
                // a load-more cancels the load-more, so its page cannot be appended after page 1
                // clears the list.
                if (mHttpHandler != null) {
                    mHttpHandler.cancle();
                }
                mHttpHandler = this;
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, so both the refresh indicator and the
                // load-more indicator are always stopped.
                mHttpHandler = null;
                mListView.onLoadMoreComplete();
                mListView.onRefreshComplete(null);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                PlListResponse response = null;
                try {
                    // A rejected or unparsable response shows a toast, and the error view when no
                    // rows are held. The list and mP stay as they were.
                    ResponseUtil.checkResponse(content);
                    response = new Gson().fromJson(content, PlListResponse.class);
                } catch (Exception e) {
                    showToast(R.string.data_format_error);
                    if (mAdapter.getCount() == 0) {
                        mDefult.setStatus(DefaultView.Status.error);
                    }
                    return;
                }
                // Page 1 replaces the list; any other page appends. For example, mP = 2 followed
                // by a refresh clears the list before page 1 is added.
                if (page == 1) {
                    mAdapter.clearData();
                }
                // mP advances once the response parses, even when the page has no rows, so the
                // next load-more moves past an empty page.
                mP = page;
                if (!ListUtil.isEmpty(response.getDailylist())) {
                    mAdapter.addAllData(response.getDailylist());
                }
                // A parsed response that leaves no rows at all is shown as the error state rather
                // than an empty list.
                if (mAdapter.getCount() == 0) {
                    mDefult.setStatus(DefaultView.Status.error);
                } else {
                    mDefult.setStatus(DefaultView.Status.showData);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                // On a network failure, rows already shown stay visible; the error view appears
                // only when nothing is held.
                if (mAdapter.getCount() == 0) {
                    mDefult.setStatus(DefaultView.Status.error);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The handler's callbacks touch mListView and mDefult, so the pending request is cancelled
        // before the views are released.
        if (mHttpHandler != null) {
            mHttpHandler.cancle();
        }
        mHttpHandler = null;
        super.onDestroyView();
    }
}
