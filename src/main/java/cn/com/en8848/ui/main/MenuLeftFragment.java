/*
 * Runs the left sliding-menu panel: a pull-to-refresh list of channels read from a content
 * provider, followed by footer items that open recommendation, help and about screens. Channels
 * are shown from the local table through a cursor loader. When that table is empty, when the user
 * pulls to refresh, or when the user taps the default view, loadNetData fetches the channel list,
 * writes it with a fresh timestamp and deletes older rows. mDefaultView shows the loading, error,
 * no-data or data state. mSelectId remembers the last opened channel, so tapping it again only
 * reveals the content pane. One request handler is tracked in mHttpHandler, and it is cancelled
 * when the view is destroyed.
 */
package cn.com.en8848.ui.main;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.global.App;
import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.ChannelResponse;
import cn.com.en8848.model.Channel;
import cn.com.en8848.provider.table.ChannelMetaData;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.base.BaseSlidingmenuActivity;
import cn.com.en8848.ui.base.adapter.ChannelMenuAdapter;
import cn.com.en8848.ui.base.view.MenuLeftHeaderView;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.PullRefreshListView;
import cn.com.en8848.ui.home.DayContentFragment;
import cn.com.en8848.ui.activity.AboutActivity;
import cn.com.en8848.ui.activity.FeedBackActivity;
import cn.com.en8848.ui.activity.SearchActivity;
import cn.com.en8848.ui.web.WebViewActivity;
import cn.com.en8848.ui.web.WebViewDownActivity;
import cn.com.en8848.util.CommonUtils;
import cn.com.en8848.util.ListUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

public class MenuLeftFragment extends BaseFragment implements AdapterView.OnItemClickListener,LoaderManager.LoaderCallbacks<Cursor>{

	private static final String TAG = MenuLeftFragment.class.getSimpleName();
	@InjectView(R.id.list_view)
	PullRefreshListView mListView;
	@InjectView(R.id.ly_defult)
	DefaultView mDefaultView;
	private MenuLeftHeaderView mHomeMenu;
	private MenuLeftHeaderView mChannelManagerMenu;
	private MenuLeftHeaderView mRecommended;
	private MenuLeftHeaderView mHelpMenu;
	private MenuLeftHeaderView mFeedBackMenu;
	private MenuLeftHeaderView mAboutMenu;
	/**
	 * Id of the channel last opened. It starts from the preference default channel and decides in
	 * onItemClick whether a tap starts a new screen or just shows the content.
	 */
	private String mSelectId = null;
	/**
	 * Handler of the request in flight, set in onPreExecute and cleared in onFinish; a newer
	 * request cancels the older one.
	 */
	private AsyncHttpResponseHandler mHttpHandler;
	private ChannelMenuAdapter mAdapter;
	private Fragment fragment;

	@Override
	protected String getScreenName() {
		return "MenuLeftFragment";
	}
	
	/**
	 * Reads fields set in onActivityCreated, so it must not run before that; the adapter is
	 * redrawn only when it holds rows.
	 */
	@Override
	protected void updateDisplayModel(int displayModel) {
		super.updateDisplayModel(displayModel);
		DisplayMode.setBgDisplayModel(getActivity(),mListView);
		mRecommended.setDisplayModel(displayModel);
		mHelpMenu.setDisplayModel(displayModel);
		mAboutMenu.setDisplayModel(displayModel);
		if(mAdapter.getCount() > 0){
			mAdapter.notifyDataSetChanged();
		}
		DisplayMode.setListSelectorDisplayModel(mListView);
	}
	
	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_menu_left;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mSelectId = App.getPreferenceManager().getDefaultChannel();
		// Starts with no cursor; the loader started below supplies the rows.
		mAdapter = new ChannelMenuAdapter(getActivity(), null, 2);
		mRecommended = getRecommendedMenuItem();
		// Footers are added before setAdapter, which older list views require.
		mListView.addFooterView(mRecommended);
		mHelpMenu = getHelpMenuItem();
		mListView.addFooterView(mHelpMenu);
		mAboutMenu = getAboutMenuItem();
		mListView.addFooterView(mAboutMenu);
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(this);
		mListView.setCanRefresh(true);
		// Pulling the list down refetches from the server; load-more does nothing here.
		mListView.setPullRefreshListener(new PullRefreshListView.PullRefreshListener() {
			@Override
			public void onRefresh() {
				loadNetData();
			}
			@Override
			public void onLoadMore() {}
		});
		
		mDefaultView.setHidenOtherView(mListView);
		// Tapping the default view, for example in its error state, retries the fetch.
		mDefaultView.setListener(new DefaultView.OnTapListener() {
			@Override
			public void onTapAction() {
				loadNetData();
			}
		});
		// Stays in loading until onLoadFinished shows cached rows or a network result sets another
		// state.
		mDefaultView.setStatus(DefaultView.Status.loading);
		// Loader id 1 queries the channel table, and onLoadFinished decides whether the network is
		// needed.
		getLoaderManager().initLoader(1,null,this);
	}
	
	public void onWindowFocusChanged(boolean hasFocus) {
	}
	
	private MenuLeftHeaderView getHomeMenuItem(){
		MenuLeftHeaderView homeMenu = new MenuLeftHeaderView(getActivity());
		homeMenu.setTitle("首页");
		homeMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps that follow too quickly are ignored through CommonUtils.isFastDoubleClick,
				// as in the other menu items.
				if (!CommonUtils.isFastDoubleClick()) {
					if(mSelectId == "-1"){
						showContent();
					}else{
						switchFragment(new DayContentFragment());
						mSelectId = "-1";
					}
				}
			}		
		});
		return homeMenu;
	}
	
	private MenuLeftHeaderView getRecommendedMenuItem(){
		MenuLeftHeaderView recommenedMenu = new MenuLeftHeaderView(getActivity());
		recommenedMenu.setTitle(getActivity().getString(R.string.pop));
		recommenedMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!CommonUtils.isFastDoubleClick()) {
					startActivity(WebViewDownActivity.newIntent(getActivity(),getString(R.string.url_recommended)));
				}
			
			}
		});
		return recommenedMenu;
	}
	
	private MenuLeftHeaderView getHelpMenuItem(){
		MenuLeftHeaderView helpMenu = new MenuLeftHeaderView(getActivity());
		helpMenu.setTitle(getActivity().getString(R.string.help));
		helpMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!CommonUtils.isFastDoubleClick()) {
					startActivity(WebViewActivity.newIntent(getActivity(),getString(R.string.url_help)));
				}
			}
		});
		return helpMenu;
	}
	
	private MenuLeftHeaderView getFeedBackMenuItem(){
		MenuLeftHeaderView feedBackMenu = new MenuLeftHeaderView(getActivity());
		feedBackMenu.setTitle("反馈");
		feedBackMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!CommonUtils.isFastDoubleClick()) {
					startActivity(FeedBackActivity.newIntent(getActivity()));
				}
			}
		});
		return feedBackMenu;
	}
	
	private MenuLeftHeaderView getAboutMenuItem(){
		MenuLeftHeaderView AboutMenu = new MenuLeftHeaderView(getActivity());
		AboutMenu.setTitle("关于");
		AboutMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!CommonUtils.isFastDoubleClick()) {
					startActivity(AboutActivity.newIntent(getActivity()));
				}
			}
		});
		return AboutMenu;
	}

	private MenuLeftHeaderView getChannelManagerMenuItem(){
		MenuLeftHeaderView menu = new MenuLeftHeaderView(getActivity());
		menu.setTitle("频道定制");
		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!CommonUtils.isFastDoubleClick()) {
					startActivity(new Intent(getActivity(),DragSortChannelActivity.class));
				}
			}		
		});
		return menu;
	}
	
	private void loadNetData(){
		APIClient.channel(new AsyncHttpResponseHandler(){
			@Override
			protected void onPreExecute() {
				// Cancels any earlier channel request so only the newest one updates the list.
				if (mHttpHandler != null) mHttpHandler.cancle();
				mHttpHandler = this;
			}
			@Override
			public void onFinish() {
				// Runs after both success and failure, ending both refresh indicators of the list.
				mHttpHandler = null;
				mListView.onRefreshComplete(null);
				mListView.onLoadMoreComplete();				
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				ChannelResponse response;
				try {
					// A rejected response or malformed JSON lands in the catch. There the error
					// view replaces an empty list, while a list that already has rows keeps them
					// and only gets a toast.
					ResponseUtil.checkResponse(content);
					response = new Gson().fromJson(content, ChannelResponse.class);
					LogUtil.e(TAG, "json:" + content);
					LogUtil.e(TAG, "json:" + response);
				} catch (Exception e) {
					LogUtil.e(TAG, "json:" + content);
					LogUtil.e(TAG, e);
					if (mAdapter.getCount() == 0) {
						mDefaultView.setStatus(DefaultView.Status.error);
					}
					showToast(R.string.data_format_error);
					return;
				}
				
				if(!ListUtil.isEmpty(response.getEndlevel())) {
					mDefaultView.setStatus(DefaultView.Status.showData);
					List<Channel> list = response.getEndlevel();
					LogUtil.e(TAG, list.size() + "======");
					ContentValues[] values = new ContentValues[list.size()];
					// One timestamp serves the whole batch, so every row written here gets the
					// same modified value. The delete below therefore keeps these rows and removes
					// only rows stamped earlier, such as a channel the server no longer returns
					// that still carries the stamp of a previous pass.
					String mTime = String.valueOf(System.currentTimeMillis());
					int i = 0;
					for (Channel item : list) {
						ContentValues value = new ContentValues();
						value.put("data_id", item.getClassid());
						value.put("title", item.getClassname());
						value.put("show_type", item.getShowtype());
						value.put("modified", String.valueOf(mTime));
						values[i] = value;
						i++;
					}
					// Writes the whole batch to the channel table; the returned count is only
					// logged.
					int count = getActivity().getContentResolver().bulkInsert(ChannelMetaData.CONTENT_URI, values);
					LogUtil.d(TAG, "栏目更新：" + count);
					
					// rows not touched by this update are stale
					count = getActivity().getContentResolver().delete(ChannelMetaData.CONTENT_URI,
							"modified < ?", new String[]{mTime});
					LogUtil.d(TAG, "栏目删除旧数据：" + count);
				}else{
					// An empty channel list shows no-data and leaves the table as it was, since
					// the delete is skipped.
					mDefaultView.setStatus(DefaultView.Status.nodata);
				}
				
			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				// A failed request replaces the list with the error view only when nothing is
				// cached; otherwise the cached rows stay and a toast is shown.
				if(mAdapter.getCount() == 0){
					mDefaultView.setStatus(DefaultView.Status.error);
				}else{
					showToast(R.string.load_server_failure);
				}
			}
		});
	}
	
	/**
	 * Both this and showContent do nothing unless the fragment is attached to a
	 * BaseSlidingmenuActivity, which owns the content pane.
	 */
	private void switchFragment(Fragment fragment){
		if(this.getActivity() != null && this.getActivity() instanceof BaseSlidingmenuActivity){
			BaseSlidingmenuActivity uiFragment = (BaseSlidingmenuActivity)this.getActivity();
			uiFragment.switchContent(fragment);
		}
	}
	
	private void showContent(){
		if(this.getActivity() != null && this.getActivity() instanceof BaseSlidingmenuActivity){
			BaseSlidingmenuActivity uiFragment = (BaseSlidingmenuActivity)this.getActivity();
			uiFragment.showContent();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(!CommonUtils.isFastDoubleClick()){
			Cursor cursor = mAdapter.getCursor();
			int iDataId, iTitle,iShowType;
			// Cursor rows sit one below list positions, so position 1 reads row 0. Any position
			// whose shifted row falls outside the cursor, such as 0 or one past the last row, does
			// nothing.
			if(cursor.moveToPosition(position -1)){
				iDataId = cursor.getColumnIndex("data_id");
				iTitle = cursor.getColumnIndex("title");
				iShowType = cursor.getColumnIndex("show_type");
				String contentId = cursor.getString(iDataId);
				String showType = cursor.getString(iShowType);
				String title = cursor.getString(iTitle);
				// Tapping the channel that is already open only reveals the content pane.
				if(!TextUtils.isEmpty(mSelectId) && mSelectId.equals(contentId)){
					showContent();
				}else {
					// A show_type of "book" opens BookActivity, and every other value, including
					// null, opens ChannelActivity; both get the same contentId and title extras.
					if ("book".equals(showType)){
						Intent intent = new Intent(getActivity(), BookActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("contentId", contentId);
						bundle.putString("title", title);
						intent.putExtras(bundle);
						startActivity(intent);
					}else{
						Intent intent = new Intent(getActivity(), ChannelActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("contentId", contentId);
						bundle.putString("title", title);
						intent.putExtras(bundle);
						startActivity(intent);
					}
					// Remembered only after a new screen has been started.
					mSelectId = contentId;
				}
			}
		}
	}
	
	@OnClick(R.id.btn_search)
	public void onSearchAction(){
		startActivity(SearchActivity.newIntent(getActivity()));
	}
	
	@Override
	public void onDestroyView() {
		// Cancels the pending request so its callbacks do not touch views that are being torn
		// down.
		if (mHttpHandler != null) {
			mHttpHandler.cancle();
			mHttpHandler = null;
		}
		super.onDestroyView();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// _id is included alongside the three columns that onItemClick reads by name.
		String[] projection = new String[] {
			    "_id",
			    "data_id",
			    "title",
			    "show_type"
			};
		return new CursorLoader(getActivity(), ChannelMetaData.CONTENT_URI, projection, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
		// nothing cached yet: fetch the channel list from the server
		if(cursor.getCount() == 0){
			loadNetData();
		}else{
			mAdapter.swapCursor(cursor);
			mDefaultView.setStatus(DefaultView.Status.showData);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> cursorLoader) {
		// Drops the adapter's cursor once the loader's data is no longer valid.
		mAdapter.swapCursor(null);
	}
	
}
