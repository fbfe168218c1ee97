/*
 * Shows a home news list with a hot-items header. It renders the cached JSON response first, then
 * fetches fresh data from the network. A response that passes ResponseUtil.checkResponse and
 * parses is saved to the cache before it is shown. mHttpResponseHandler tracks the single request
 * in flight, which is cancelled when a newer one starts or the view is destroyed. DefaultView
 * shows the loading, error or nodata state only while the adapter is empty; otherwise failures are
 * reported with toasts.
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
import cn.com.en8848.ui.base.view.BigHomeHeaderView;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.PullRefreshListView;
import cn.com.en8848.ui.content.ShowActivity;
import cn.com.en8848.util.CommonUtils;
import cn.com.en8848.util.DataCashUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class BigHomeContentFragment extends BaseFragment implements AdapterView.OnItemClickListener, DefaultView.OnTapListener {
	private static final String TAG = BigHomeContentFragment.class.getSimpleName();

	@InjectView(R.id.ly_defult)DefaultView mDefView;
	@InjectView(R.id.list_view)PullRefreshListView mListView;

	/**
	 * The request in flight, or null. It is set in onPreExecute and cleared in onFinish.
	 */
	private AsyncHttpResponseHandler mHttpResponseHandler;
	/**
	 * Created in loadCach before any request starts, which onSuccess relies on when it calls save.
	 */
	private DataCashUtil mCash;
	private HomeAdapter mAdapter;
	private BigHomeHeaderView mHeader;

	@Override
	protected String getScreenName() {
		return "HomeContentFragment";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initNavigationBar("今日更多");
		mAdapter = new HomeAdapter(getActivity());
		mHeader = new BigHomeHeaderView(getActivity());
		mListView.addHeaderView(mHeader);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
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
				mDefView.setStatus(DefaultView.Status.loading);
				loadNetData();
			}
		});
		mDefView.setHidenOtherView(mListView);
		// Shows cached data first; loadCach then decides how to fetch from the network.
		loadCach();
	}

	private void loadCach() {
		mCash = new DataCashUtil(getActivity(), "cache_home");
		// Any failure reading, checking or parsing the cache is only logged and leaves the adapter
		// empty.
		try {
			mCash.load();
			String content = mCash.getData();
			ResponseUtil.checkResponse(content);
			HomeResponse response = new Gson().fromJson(content, HomeResponse.class);
			updateUI(response);
		} catch (Exception e) {
			LogUtil.e(TAG, e);
		}
		// With nothing listed, the full-screen loading state covers the fetch. With cached items,
		// the update goes through the list's own refresh so the old data stays visible.
		if (mAdapter.getCount() == 0) {
			mDefView.setStatus(DefaultView.Status.loading);
			loadNetData();
		} else {
			mListView.triggerRefresh(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!CommonUtils.isFastDoubleClick()) {
			// The offset skips the header rows ahead of the first news item, mHeader among them:
			// position 2 maps to adapter item 0.
			News news = mAdapter.getItem(position-2);
			startActivity(ShowActivity.createIntent(getActivity(), news.getTitle(), news.getTbname(), news.getId()));
		}
	}

	private void loadNetData() {
		APIClient.home(new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, String content) {
				HomeResponse homeResponse;
				try {
					ResponseUtil.checkResponse(content);
					homeResponse = new Gson().fromJson(content, HomeResponse.class);
				} catch (Exception e) {
					LogUtil.e(TAG, e);
					// Rejected content is neither cached nor shown. The error state replaces the
					// list only when there is nothing to display.
					if (mAdapter.getCount() == 0) {
						mDefView.setStatus(DefaultView.Status.error);
					}
					showToast(R.string.data_format_error);
					return;
				}
				// Only content that passed the check and parsed is saved, so a later loadCach
				// reads a response already validated once.
				mCash.save(content);
				updateUI(homeResponse);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				if (mAdapter.getCount() == 0) {
					mDefView.setStatus(DefaultView.Status.error);
				} else {
					showToast(R.string.load_server_failure);
				}
			}

			@Override
			protected void onPreExecute() {
				// Cancels any earlier tracked request, then tracks this one.
				if (mHttpResponseHandler != null) {
					mHttpResponseHandler.cancle();
				}
				mHttpResponseHandler = this;
			}

			@Override
			public void onFinish() {
				mHttpResponseHandler = null;
				// Runs however the request ended, so both refresh indicators always stop.
				mListView.onLoadMoreComplete();
				mListView.onRefreshComplete(null);
			}
		});
	}

	private void updateUI(HomeResponse response) {
		// A response not flagged as success leaves the current items untouched. The status below
		// then reflects whatever is already listed.
		if (response.isSuccess()) {
			mHeader.setData(response.getHot());
			mAdapter.clearData();
			mAdapter.addAllData(response.getNews());
			mAdapter.notifyDataSetChanged();
		}
		if (mAdapter.getCount() == 0) {
			mDefView.setStatus(DefaultView.Status.nodata);
		} else {
			mDefView.setStatus(DefaultView.Status.showData);
		}
	}

	@Override
	public void onDestroyView() {
		// Cancels the tracked request before the views go away, since its callbacks use mListView
		// and mDefView.
		if (mHttpResponseHandler!=null) {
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
		// Reloads without switching to the loading state. The DefaultView gets a separate
		// anonymous listener that also sets loading.
		loadNetData();
	}

	@Override
	protected void updateDisplayModel(int displayModel) {
		super.updateDisplayModel(displayModel);
		// Redraws the existing rows so they pick up the new mode.
		if (mAdapter.getCount() > 0) {
			mAdapter.notifyDataSetChanged();
		}
		// 1 = day mode, 2 = night mode
		switch (displayModel) {
			case 1:
				mListView.setDivider(getDrawable(R.drawable.base_list_divider));
				break;
			case 2:
				mListView.setDivider(getDrawable(R.drawable.night_base_list_divider));
				break;
		}
		// Runs for every mode. Values other than 1 and 2 keep the previous divider drawable but
		// still reset its height.
		mListView.setDividerHeight(Constants.LIST_DIVIDER_HEIGHT);
		DisplayMode.setListSelectorDisplayModel(mListView);

		mHeader.updateDisplayModel();
	}
}
