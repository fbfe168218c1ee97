/*
 * Shows the channel grid from a content provider and refreshes it from the network.
 * onActivityCreated gives the grid an adapter with no cursor yet. It then starts a network fetch
 * and starts loader 1 on ChannelMetaData.CONTENT_URI. The loader fills the grid from stored rows,
 * and each successful fetch inserts fresh rows and deletes older ones. mDefaultView shows loading,
 * error, nodata or data depending on the response and on whether the adapter already has rows.
 * Tapping a cell opens BookActivity or ChannelActivity, unless it is the channel already selected.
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
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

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
import cn.com.en8848.ui.base.adapter.CategoryAdapter;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.activity.SearchActivity;
import cn.com.en8848.util.ListUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

/**
 * 栏目列表Fragment
 * 
 */
public class CategoryFragment extends BaseFragment implements
		LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {

	@InjectView(R.id.grid_view)
	GridView gridView;

	@InjectView(R.id.ly_defult)
	DefaultView mDefaultView;

	private CategoryAdapter mAdapter;

	private Fragment fragment;

	private List<Channel> list;

	/**
	 * Holds the request in flight, so a new fetch can cancel it and onDestroyView can cancel it;
	 * onFinish clears it.
	 */
	private AsyncHttpResponseHandler mHttpHandler;
	private final static String TAG = CategoryFragment.class.getSimpleName();
	/**
	 * Starts as the default channel from preferences and afterwards holds the last channel opened;
	 * tapping that channel only reveals the current content.
	 */
	private String mSelectId;

	@Override
	protected String getScreenName() {
		return "MenuLeftFragment";
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_category;
	}

	@Override
	protected void updateDisplayModel(int displayModel) {
		super.updateDisplayModel(displayModel);
		DisplayMode.setBgDisplayModel(getActivity(), gridView);
		// The adapter is notified only when it has rows, so the cells redraw with the new mode's
		// colours.
		if (mAdapter.getCount() > 0) {
			mAdapter.notifyDataSetChanged();
		}
		DisplayMode.setListSelectorDisplayModel(gridView);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mSelectId = App.getPreferenceManager().getDefaultChannel();
		LogUtil.e(TAG, mSelectId);
		mAdapter = new CategoryAdapter(getActivity(), null,
				CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(this);

		// The fetch starts alongside the loader, so stored rows can show first and be refreshed
		// when the response has been written.
		loadNetData();
		
		mDefaultView.setHidenOtherView(gridView);
		mDefaultView.setListener(new DefaultView.OnTapListener() {

			@Override
			public void onTapAction() {
				loadNetData();
			}
		});
		mDefaultView.setStatus(DefaultView.Status.loading);
		getLoaderManager().initLoader(1, null, this);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}

	private void loadNetData() {
		APIClient.channel(new AsyncHttpResponseHandler() {
			@Override
			protected void onPreExecute() {
				// Any earlier request is cancelled before this one is recorded, so only one fetch
				// is tracked; tapping retry during a fetch cancels the earlier request.
				if (mHttpHandler != null) {
					mHttpHandler.cancle();
				}
				mHttpHandler = this;
			};

			@Override
			public void onFinish() {
				mHttpHandler = null;
				LogUtil.e(TAG, "数据加载完毕");
				// onFinish sets showData only when cached channels are available to show.
				if (mAdapter.getCount() > 0) {
					mDefaultView.setStatus(DefaultView.Status.showData);
				}
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				ChannelResponse dialyResponse = null;
				try {
					ResponseUtil.checkResponse(content);
					dialyResponse = new Gson().fromJson(content,
							ChannelResponse.class);
					LogUtil.e(TAG, "json:" + content);
				} catch (Exception e) {
					LogUtil.e(TAG, "json:" + content);
					LogUtil.e(TAG, e);
					// After a parse failure, the error status appears only when nothing is shown
					// yet; otherwise only the toast appears and the stored grid stays visible.
					if (mAdapter.getCount() == 0) {
						mDefaultView.setStatus(DefaultView.Status.error);
					}
					showToast(R.string.data_format_error);
					return;
				}

				if(!ListUtil.isEmpty(dialyResponse.getEndlevel())){
					
				mDefaultView.setStatus(DefaultView.Status.showData);
				list = dialyResponse.getEndlevel();
				LogUtil.e(TAG, list.size() + "YY");
				// 将数据放入arrayValues[]
				ContentValues[] arrayValues = new ContentValues[list.size()];
				String modifiedDate = String.valueOf(System
						.currentTimeMillis());
				int index = 0;
				for (Channel item : list) {
					ContentValues values = new ContentValues();
					values.put("data_id",
							item.getClassid());
					values.put("title",
							item.getClassname());
					values.put("show_type",
							item.getShowtype());
					values.put("modified",
							String.valueOf(modifiedDate));
					LogUtil.e(TAG, "classId:"+item.getClassid()+"  classname:"+ item.getClassname()+"  type:"+ item.getShowtype()+
							"  modfie:"+modifiedDate+"  bclassid"+item.getBclassid()+"  tabname"+item.getTbname()+"   islast"+item.getIslast());
					arrayValues[index] = values;
					index++;
				}
				int count = getActivity().getContentResolver().bulkInsert(
						ChannelMetaData.CONTENT_URI, arrayValues);
				LogUtil.d(TAG, "栏目更新：" + count);
				// Deletes rows whose modified stamp is older than this batch. For example, a batch
				// stamped "1700" removes rows still stamped "1600" from an earlier fetch.
				count = getActivity()
						.getContentResolver()
						.delete(ChannelMetaData.CONTENT_URI,
								"modified < ?",
								new String[] { modifiedDate });
				LogUtil.d(TAG, "栏目删除旧数据：" + count);
				
				}else{
					 // An empty endlevel list sets the nodata status even if stored rows are on
					 // screen.
					 mDefaultView.setStatus(DefaultView.Status.nodata);
				}
				

			}

			@Override
			public void onFailure(Throwable error, String content) {
				// A network failure shows the error status only when the grid is empty; otherwise
				// it shows a toast and keeps the stored rows.
				if (mAdapter.getCount() == 0) {
					mDefaultView.setStatus(DefaultView.Status.error);
				} else {
					showToast(R.string.load_server_failure);
				}
			}
		});
	}

	/**
	 * 切换Fragment
	 * 
	 * @param fragment
	 */
	private void switchFragment(Fragment fragment) {
		if (getActivity() == null)
			return;

		if (getActivity() instanceof BaseSlidingmenuActivity) {
			BaseSlidingmenuActivity ra = (BaseSlidingmenuActivity) getActivity();
			ra.switchContent(fragment);
		}
	}

	/**
	 * 显示内容主页面
	 */
	private void showContent() {
		// Returns when the fragment is detached; the menu can only be closed when the host is a
		// BaseSlidingmenuActivity.
		if (getActivity() == null)
			return;
		if (getActivity() instanceof BaseSlidingmenuActivity) {
			BaseSlidingmenuActivity ra = (BaseSlidingmenuActivity) getActivity();
			ra.showContent();
		}
	}

	@OnClick(R.id.btn_search)
	public void onSearchAction() {
		startActivity(SearchActivity.newIntent(getActivity()));
	}

	@Override
	public void onDestroyView() {
		// Cancelling here stops callbacks from touching mDefaultView after the view is destroyed.
		if (mHttpHandler != null) {
			mHttpHandler.cancle();
			mHttpHandler = null;
		}
		super.onDestroyView();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		// These are the columns onItemClick reads; CursorAdapter needs the "_id" column.
		String[] projection = new String[] { "_id",
				"data_id", "title", "show_type" };
		return new CursorLoader(getActivity(), ChannelMetaData.CONTENT_URI,
				projection, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// An empty table triggers another fetch instead of showing the grid, so the loading status
		// stays until the network answers.
		if (cursor.getCount() == 0) {
			loadNetData();
		} else {
			mAdapter.swapCursor(cursor);
			mDefaultView.setStatus(DefaultView.Status.showData);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's cursor when the loader resets.
		mAdapter.swapCursor(null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Cursor cursor = mAdapter.getCursor();
		// moveToPosition returns false for a position outside the cursor, and then the tap does
		// nothing.
		if (cursor.moveToPosition(position)) {
			int iDataId = cursor.getColumnIndex("data_id");
			int iTitle = cursor.getColumnIndex("title");
			int iShowType = cursor.getColumnIndex("show_type");
			String contentId = cursor.getString(iDataId);
			String showType = cursor.getString(iShowType);
			String title = cursor.getString(iTitle);
			LogUtil.e(TAG, contentId+"   "+showType+"    "+title);
			// If mSelectId is "12" and the tapped row's data_id is "12", the menu only reveals the
			// current content. Otherwise a "book" show_type opens BookActivity, and any other
			// value, including null, opens ChannelActivity.
			if(!TextUtils.isEmpty(mSelectId)&&mSelectId.equals(contentId)){
				showContent();
				return;
			}
			if ("book".equals(showType)) {
				Intent intent = new Intent(getActivity(), BookActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("contentId", contentId);
				bundle.putString("title", title);
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(), ChannelActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("contentId", contentId);
				bundle.putString("title", title);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			// Remembers the channel just opened, so tapping it again only reveals the content.
			mSelectId = contentId;
		}

	}

}
