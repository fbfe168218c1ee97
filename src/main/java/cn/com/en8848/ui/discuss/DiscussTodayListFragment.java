/*
 * Shows one discussion activity: a header with the daily entry, a pull-to-refresh list of
 * comments, and an input for posting a new comment. onActivityCreated reads id, title and mark
 * from the arguments, wires the list and the DefaultView, and loads page 1 through loadNetData.
 * The handler in loadNetData fills the adapter and the header and records mPage and mClassId.
 * submit posts the typed comment with the user's id and name, mId and mClassId, then reloads page
 * 1 on success. mHttpHandler and mHttpSendMessageHandler track list loads and sends apart, so each
 * kind cancels only its own predecessor; onDestroyView cancels both.
 */
package cn.com.en8848.ui.discuss;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.DiscussContentRequest;
import cn.com.en8848.http.net.DiscussContentResponse;
import cn.com.en8848.http.net.DiscussListRequest;
import cn.com.en8848.http.net.DiscussListResponse;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.base.adapter.DiscussTodayListAdapter;
import cn.com.en8848.ui.base.view.DiscussTodayListHeaderView;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.PullRefreshListView;
import cn.com.en8848.ui.activity.LoginActivity;
import cn.com.en8848.util.KeyboardUtil;
import cn.com.en8848.util.ListUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class DiscussTodayListFragment extends BaseFragment {
    private static final String TAG = DiscussTodayListFragment.class.getSimpleName();

    /**
     * Last page that loaded successfully. It starts at 1, and onLoadMore asks for mPage + 1.
     */
    private int mPage = 1;
    @InjectView(R.id.list_view)
    PullRefreshListView mListView;
    @InjectView(R.id.ly_defult)
    DefaultView mDefView;
    @InjectView(R.id.nav_title_right)
    TextView mTitle;
    /**
     * Bound to the same view as mTitle; the today/past label is written through this field.
     */
    @InjectView(R.id.nav_title_right)
    TextView mTwotitle;
    @InjectView(R.id.ed_discuss_edit)
    EditText mDiscusscontent;
    @InjectView(R.id.btn_send)
    Button mSend;
    @InjectView(R.id.unlogin_layout)
    LinearLayout mUnlogin;
    @InjectView(R.id.info_layout)
    LinearLayout mRelogin;

    private DiscussTodayListAdapter mAdapter;
    private DiscussTodayListHeaderView mHeaderview;
    private String mId;
    private String mMark;
    /**
     * Class id from the first daily entry of the last successful list response. It stays null
     * until such a response arrives and is sent as is with each comment.
     */
    private String mClassId;

    private String mContenttitle;

    private AsyncHttpResponseHandler mHttpHandler;
    private AsyncHttpResponseHandler mHttpSendMessageHandler;

    @Override
    protected String getScreenName() {
        return "DiscussTodayListFragment";
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_discuss_todaylist;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be present, as DiscussTodayListActivity sets them; a null bundle would
        // throw NullPointerException here.
        Bundle bundle = getArguments();
        mId = bundle.getString("id");
        mContenttitle = bundle.getString("title");
        mMark = bundle.getString("mark");
        initNavigationBar(mContenttitle);
        // Only mark "1" shows the today label. Any other value, null included, falls to the
        // past-events label.
        if ("1".equals(mMark)) {
            mTwotitle.setText("今日活动");
        } else {
            mTwotitle.setText("往期活动");
        }

        mAdapter = new DiscussTodayListAdapter(getActivity());
        // Header
        mHeaderview = new DiscussTodayListHeaderView(getActivity());
        // The header is added before setAdapter, the order that older ListView versions require.
        mListView.addHeaderView(mHeaderview);
        mListView.setAdapter(mAdapter);
        mListView.setCanRefresh(true);
        // Load-more stays off until a page comes back with at least 10 comments.
        mListView.setCanLoadMore(false);
        mListView.setPullRefreshListener(new PullRefreshListView.PullRefreshListener() {
            @Override
            public void onRefresh() {
                loadNetData(1);
            }

            @Override
            public void onLoadMore() {
                loadNetData(mPage + 1);
            }
        });

        mDefView.setListener(new DefaultView.OnTapListener() {
            @Override
            public void onTapAction() {
                // Tapping the default view retries from page 1 and shows loading status meanwhile.
                mDefView.setStatus(DefaultView.Status.loading);
                loadNetData(1);
            }
        });

        mDefView.setHidenOtherView(mListView);
        mDefView.setStatus(DefaultView.Status.loading);
        loadNetData(1);
        // Login-dependent layouts are set here and again on every onResume.
        updataUI();
    }

    public void updataUI() {
        // When not logged in, the tappable login prompt shows and mRelogin is hidden; when logged
        // in, the reverse.
        if (!Constants.hashLogin()) {
            mUnlogin.setVisibility(View.VISIBLE);
            mRelogin.setVisibility(View.GONE);

        } else {
            mUnlogin.setVisibility(View.GONE);
            mRelogin.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.unlogin_layout)
    public void loginAction() {
        startActivity(LoginActivity.newIntent(getActivity()));
    }

    @OnClick(R.id.btn_send)
    public void sendAction() {
        // Not logged in only shows a toast; submit runs only for a logged-in user, so its
        // user-info calls can rely on login.
        if (!Constants.hashLogin()) {
            showToast("请登录后发表评论");

        } else {
            submit();
        }

    }

    private void submit() {
        // Whitespace-only input trims to "" and is refused with a toast.
        String content = mDiscusscontent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评论内容");
        } else {
            KeyboardUtil.hideSoftInput(getActivity());//输入法消失
            AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

                @Override
                protected void onPreExecute() {
                    // A send still in flight is cancelled, so one send handler at most owns the
                    // loading view.
                    if (mHttpSendMessageHandler != null) {
                        mHttpSendMessageHandler.cancle();
                    }
                    mHttpSendMessageHandler = this;
                    showActivityLoadingView();
                }

                @Override
                public void onFinish() {
                    mHttpSendMessageHandler = null;
                    // The loading view shown in onPreExecute is hidden here, when the request
                    // ends.
                    hideActivityLoadingView();
                }

                @Override
                public void onSuccess(String content) {
                    DiscussContentResponse response;
                    try {
                        // Any exception, from the response check or from Gson parsing, goes to the
                        // catch block, which logs it, shows a toast and returns.
                        ResponseUtil.checkResponse(content);
                        response = new Gson().fromJson(content, DiscussContentResponse.class);

                    } catch (Exception e) {
                        LogUtil.e(TAG, e);
                        showToast(R.string.data_format_error);
                        return;
                    }

                    // A non-empty server error string is shown as it is. Otherwise page 1 is
                    // reloaded so the new comment appears, and the input is cleared.
                    if (!TextUtils.isEmpty(response.getError())) {
                        showToast(response.getError());
                    } else {
                        showToast("评论成功");
                        loadNetData(1);
                        mDiscusscontent.setText(null);
                    }
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    showToast(R.string.load_server_failure);
                }


            };
            // mClassId is whatever the last list load set, and it is still null if no response has
            // yet carried a daily entry.
            APIClient.discusscontent(new DiscussContentRequest(content, Constants.getUserInfo().getUserid(), Constants.getUserInfo().getUsername(), this.mId, this.mClassId), handler);
        }
    }


    /**
     * page is final because the handler callbacks read it to decide whether to reset the list.
     */
    private void loadNetData(final int page) {
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                if (mHttpHandler != null) {
                    mHttpHandler.cancle();
                }
                mHttpHandler = this;
            }

            @Override
            public void onFinish() {
                mHttpHandler = null;
                // Both completion calls run whatever started the load, so refresh and load-more
                // indicators always stop.
                mListView.onLoadMoreComplete();
                mListView.onRefreshComplete(null);
            }


            @Override
            public void onSuccess(int statusCode, String content) {
                DiscussListResponse response;
                try {
                    ResponseUtil.checkResponse(content);
                    response = new Gson().fromJson(content, DiscussListResponse.class);

                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    showToast(R.string.data_format_error);
                    // Error status is shown only when page 1 fails with an empty adapter.
                    // Otherwise rows already shown stay and only a toast appears.
                    if (page == 1 && mAdapter.getCount() == 0) {
                        mDefView.setStatus(DefaultView.Status.error);
                    }
                    return;
                }


                if (response.isSuccess()) {
                    // mPage moves only on success, so a failed load-more is retried with the same
                    // number. For example, with mPage 2 a failed page 3 leaves mPage at 2, and the
                    // next load-more asks for page 3 again.
                    mPage = page;

                    if (page == 1) {
                        // Page 1 replaces all rows; this covers refresh, retry and the reload
                        // after posting.
                        mAdapter.clearData();
                    }

                    if (ListUtil.isEmpty(response.getPlall())) {
                        mListView.setCanLoadMore(false);
                    } else {
                        if (!ListUtil.isEmpty(response.getPlall())) {
                            if (response.getPlall().size() > 0) {
                                mAdapter.addAllData(response.getPlall());
                            }
                        }
                        if (!ListUtil.isEmpty(response.getPlall())) {
                            // Ten is taken as a full page. Ten comments enable load-more for page
                            // 2, while seven or none turn it off as the last page.
                            if (response.getPlall().size() >= 10) {
                                mListView.setCanLoadMore(true);
                            } else {
                                mListView.setCanLoadMore(false);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    if (!ListUtil.isEmpty(response.getDaily())) {
                        mHeaderview.setDate(response.getDaily());
                        // The header gets the whole daily list, but the class id comes only from
                        // its first entry.
                        mClassId = response.getDaily().get(0).getClassid();
                        mAdapter.notifyDataSetChanged();
                    }

                    // Error status appears when the response has neither comments nor daily
                    // entries; otherwise the data is shown.
                    if (ListUtil.isEmpty(response.getPlall()) && ListUtil.isEmpty(response.getDaily())) {
                        mDefView.setStatus(DefaultView.Status.error);
                    } else {
                        mDefView.setStatus(DefaultView.Status.showData);
                    }
                } else {
                    showToast(R.string.load_server_failure);
                    if (page == 1 && mAdapter.getCount() == 0) {
                        mDefView.setStatus(DefaultView.Status.error);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                showToast(R.string.load_server_failure);
                if (page == 1 && mAdapter.getCount() == 0) {
                    mDefView.setStatus(DefaultView.Status.error);
                }
            }
        };

        // The page number is sent as a decimal string together with the activity id mId.
        APIClient.discusslist(new DiscussListRequest(String.valueOf(page), mId), handler);
    }

    @Override
    public void onDestroyView() {
        if (mHttpHandler != null) {
            mHttpHandler.cancle();
            mHttpHandler = null;
        }
        // The send request is cancelled as well, since its callbacks touch the loading view and
        // the input.
        if (mHttpSendMessageHandler != null) {
            mHttpSendMessageHandler.cancle();
            mHttpSendMessageHandler = null;
        }

        super.onDestroyView();
    }
    @Override
    public void onResume() {
        super.onResume();

        // Rechecked on resume, so returning from LoginActivity after logging in swaps the prompt
        // for mRelogin.
        updataUI();
    }
}
