/*
 * Shows a word list fetched page by page from APIClient.wordslist with both trailing request
 * arguments empty, in a pull-to-refresh list backed by WordsListAdapter. Creation, pull-down and
 * resume load page 1, which clears the adapter first; pull-up loads the page after mPage and
 * appends it. Each new request cancels the previous one, onDestroyView cancels the last, and a row
 * tap opens DictionariesActivity for that word.
 */
package cn.com.en8848.ui.words;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import cn.com.en8848.R;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.WordsListRequest;
import cn.com.en8848.http.net.WordsListResponse;
import cn.com.en8848.model.WordsList;
import cn.com.en8848.ui.base.adapter.WordsListAdapter;
import cn.com.en8848.ui.base.widget.PullRefreshListView;
import cn.com.en8848.ui.dictionaries.DictionariesActivity;
import cn.com.en8848.util.ListUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class WordsListTimeFragment extends BaseWordListFragment {
    private static final String TAG = WordsListTimeFragment.class.getSimpleName();

    @Override
    protected String getScreenName() {
        return "WordsListTimeFragment";
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_wordslist;
    }

    @InjectView(R.id.list_view)
    PullRefreshListView mListView;

    /**
     * Row adapter; its play listener routes to playvideo.
     */
    private WordsListAdapter mAdapter;
    /**
     * Page of the last successful load; starts at 1.
     */
    private int mPage = 1;
    /**
     * Handler of the request in flight, or null; a newer request or onDestroyView cancels it.
     */
    private AsyncHttpResponseHandler mHttpHandler;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initNavigationBar(R.string.words);

        // 数据适配器
        mAdapter = new WordsListAdapter(getActivity(),new WordsListAdapter.Listener() {
            @Override
            public void playAction(WordsList wordsList) {
                playvideo(wordsList);
            }
        });
        // Load-more is off until a response brings a full page of 10 rows.
        mListView.setAdapter(mAdapter);
        // 下拉刷新
        mListView.setCanRefresh(true);
        // 上拉加载更多
        mListView.setCanLoadMore(false);
        // listView 事件监听
        mListView.setPullRefreshListener(new PullRefreshListView.PullRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(1, false);
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page, e.g. mPage 3 requests page 4; mPage itself changes only
                // in onSuccess.
                loadData(mPage + 1, false);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position minus one maps list position 1 to the adapter's first row.
                WordsList list = (WordsList) mAdapter.getItem(position - 1);
                startActivity(DictionariesActivity.newIntent(getActivity(),list.getWord(),list.getId()));
            }
        });

        loadData(1, false);
    }

    /**
     * A word without audio leaves the host's earlier URL in place; mediaPlayerPause then starts a
     * player only if none exists, so a tap while one is active only stores the URL.
     */
    private void playvideo(WordsList list) {
        if(!TextUtils.isEmpty(list.getAudio())){
            mActivity.setMediaPlayerUrl(list.getAudio());
        }
        mActivity.mediaPlayerPause();
    }

    /**
     * 数据请求
     */
    private void loadData(final int page, final boolean isShowLoding) {
        // Unlike the alphabetical list, the second request argument is empty here.
        APIClient.wordslist(new WordsListRequest(String.valueOf(page), "",""), new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                // Only the newest request is tracked; its predecessor is cancelled before this one
                // runs.
                if (mHttpHandler != null) {
                    mHttpHandler.cancle();
                }
                mHttpHandler = this;
                if (isShowLoding) {
                    showActivityLoadingView();
                }
            }

            @Override
            public void onFinish() {
                // One handler serves both refresh and load-more, so both indicators are ended.
                mHttpHandler = null;
                mListView.onRefreshComplete(null);
                mListView.onLoadMoreComplete();
                hideActivityLoadingView();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                WordsListResponse results = null;
                // A failed check or bad JSON only shows a toast; the rows and mPage stay
                // unchanged.
                try {
                    //检查请求出错
                    ResponseUtil.checkResponse(content);
                    results = new Gson().fromJson(content, WordsListResponse.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    showToast(R.string.data_format_error);
                    return;
                }

                //请求服务器成功
                if (results.isSuccess()) {
                    // Example: with mPage 1, a load-more for page 2 that fails leaves mPage at 1,
                    // so the next pull asks for page 2 again.
                    mPage = page;
                    if (mPage == 1) {
                        mAdapter.clearData();
                    }
                    if (ListUtil.isEmpty(results.getData())) {
                        mListView.setCanLoadMore(false);
                    } else {
                        if (!ListUtil.isEmpty(results.getData()) && results.getData().size() > 0) {
                            mAdapter.addAllData(results.getData());
                        }
                        // Fewer than 10 rows marks the last page: 4 rows stop load-more, 10 rows
                        // allow another.
                        if (ListUtil.isEmpty(results.getData()) || results.getData().size() < 10) {
                            mListView.setCanLoadMore(false);
                        } else {
                            mListView.setCanLoadMore(true);
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                }
                //没有返回成功
                else {
                    //出错信息提示
                    showToast(R.string.load_server_failure);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast(R.string.load_server_failure);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, replacing the rows shown.
        loadData(1, false);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cancels the request in flight before the views it updates go away.
        if (mHttpHandler != null) {
            mHttpHandler.cancle();
            mHttpHandler = null;
        }
        super.onDestroyView();
    }
}
