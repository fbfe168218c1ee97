/*
 * Shows a keyword search screen whose results load page by page into a pull-to-refresh list.
 * Pressing the search button or an editor action triggers a refresh. The refresh callback reads
 * the keyword and requests page 1, while load-more requests the page after the last one that
 * loaded. Each request is made by loadNetData, whose handler cancels the previous one, parses a
 * JSON list of News and appends it. Tapping a row opens ShowActivity for that item.
 */
package cn.com.en8848.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.net.SearchRequest;
import cn.com.en8848.model.News;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.base.adapter.SearchAdapter;
import cn.com.en8848.ui.base.widget.PullRefreshListView;
import cn.com.en8848.ui.content.ShowActivity;
import cn.com.en8848.util.CommonUtils;
import cn.com.en8848.util.KeyboardUtil;
import cn.com.en8848.util.ListUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

public class SearchFragment extends BaseFragment
        implements AdapterView.OnItemClickListener {
    public static final String TAG = SearchFragment.class.getSimpleName();

    @InjectView(R.id.ed_search) EditText mSearch;
    @InjectView(R.id.list_view) PullRefreshListView mListView;

    private SearchAdapter mAdapter;
    /**
     * Handler of the request in flight, or null; each new request cancels it, and onFinish or
     * onDestroyView clears it.
     */
    private AsyncHttpResponseHandler mHttpHandler;
    /**
     * Last page that loaded and parsed; it changes only in onSuccess, so a failed page is
     * requested again by the next load-more.
     */
    private int mP;
    /**
     * Keyword of the current result set; load-more uses it instead of the text field, so editing
     * the field alone does not change the next page's query.
     */
    private String mKeyword;

    @Override
    protected String getScreenName() {
        return "SearchFragment";
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNavigationBar();
        KeyboardUtil.showSoftInputDelay(mSearch);
        // Every editor action, whatever its actionId, starts a refresh.
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                mListView.triggerRefresh(true);
                return true;
            }
        });
        mListView.setPullRefreshListener(new PullRefreshListView.PullRefreshListener() {
            @Override
            public void onRefresh() {
                String key = mSearch.getText().toString();
                // An empty field shows a toast and ends both spinners, so the list is not left
                // stuck in a refresh state.
                if (TextUtils.isEmpty(key)) {
                    showToast("请输入关键字");
                    mListView.onRefreshComplete(null);
                    mListView.onLoadMoreComplete();
                } else {
                    KeyboardUtil.hideSoftInput(getActivity());
                    // A new keyword clears old results at once, before the response; repeating the
                    // same keyword keeps them until page 1 arrives.
                    if (!key.equals(mKeyword)) {
                        mAdapter.clearData();
                        mAdapter.notifyDataSetChanged();
                    }
                    mKeyword = key;
                    loadNetData(key, 1);
                }
            }

            @Override
            public void onLoadMore() {
                // After pages 1 and 2 succeeded, mP is 2, so this asks for page 3 with the stored
                // keyword.
                loadNetData(mKeyword, mP + 1);
            }
        });
        mListView.setOnItemClickListener(this);
        mListView.setCanRefresh(true);
        mAdapter = new SearchAdapter(getActivity());
        mListView.setAdapter(mAdapter);
    }

    @OnClick(R.id.tv_search)
    public void searchBtnAction() {
        mListView.triggerRefresh(true);
    }

    private void loadNetData(String keyword, final int page) {
        APIClient.search(new SearchRequest(keyword, page), new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                // Cancelling the older request keeps a late response from mixing results of a
                // previous keyword or page into the list.
                if (mHttpHandler != null) {
                    mHttpHandler.cancle();
                }
                mHttpHandler = this;
            }

            @Override
            public void onFinish() {
                mHttpHandler = null;
                mListView.onRefreshComplete(null);
                mListView.onLoadMoreComplete();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                List<News> list;
                try {
                    list = new Gson().fromJson(content, new TypeToken<List<News>>(){}.getType());
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    showToast(R.string.data_format_error);
                    return;
                }

                // Page 1 replaces the list; higher pages append to it.
                if (page == 1) {
                    mAdapter.clearData();
                }
                mP = page;
                mAdapter.addAllDataAndNorify(list);
                // An empty page turns load-more off, and any new results turn it back on.
                if (ListUtil.isEmpty(list)) {
                    mListView.setCanLoadMore(false);
                } else {
                    mListView.setCanLoadMore(true);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast(R.string.load_server_failure);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops callbacks from touching mListView after its view is gone.
        if (mHttpHandler != null) {
            mHttpHandler.cancle();
            mHttpHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!CommonUtils.isFastDoubleClick()) {
            // List positions run one ahead of adapter indices, so tapping position 1 opens item 0.
            News news = mAdapter.getItem(position - 1);
            startActivity(ShowActivity.createIntent(getActivity(),
                    news.getTitle(),
                    news.getTbname(),
                    news.getId()));
        }
    }

    @Override
    protected void updateDisplayModel(int displayModel) {
        super.updateDisplayModel(displayModel);
        // Only modes 1 and 2 change the divider drawable; the height and selector below are
        // applied for any mode.
        switch (displayModel) {
            case 1:
                mListView.setDivider(getDrawable(R.drawable.base_list_divider));
                break;
            case 2:
                mListView.setDivider(getDrawable(R.drawable.night_base_list_divider));
                break;
        }
        mListView.setDividerHeight(Constants.LIST_DIVIDER_HEIGHT);
        DisplayMode.setListSelectorDisplayModel(mListView);
    }
}
