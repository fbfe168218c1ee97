/*
 * Shows a category screen with two parts: seventeen fixed text views, each opening ChannelActivity
 * or BookActivity with a hard-coded content id and title, and channel rows loaded through a
 * CursorLoader from ChannelMetaData.CONTENT_URI into a CategoryAdapter. When the loader returns no
 * rows, loadNetData fetches the channel list over HTTP, parses it with Gson, bulk inserts the rows
 * stamped with one timestamp, and deletes rows with an older stamp. mDefaultView shows the
 * loading, error, no-data or data state and retries the fetch when tapped. mHttpHandler tracks the
 * request in flight so that a newer fetch or onDestroyView can cancel it.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.global.App;
import cn.com.en8848.R;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.ChannelResponse;
import cn.com.en8848.model.Channel;
import cn.com.en8848.provider.table.ChannelMetaData;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.base.BaseSlidingmenuActivity;
import cn.com.en8848.ui.base.adapter.CategoryAdapter;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.DefaultView.OnTapListener;
import cn.com.en8848.ui.base.widget.DefaultView.Status;
import cn.com.en8848.ui.activity.SearchActivity;
import cn.com.en8848.util.ListUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

public class CategoryFragmentBeate extends BaseFragment implements
		LoaderManager.LoaderCallbacks<Cursor>, OnItemClickListener {

	private static final String TAG = CategoryFragmentBeate.class
			.getSimpleName();
	/**
	 * Latest non-empty channel list from the server; it is replaced only after a successful parse.
	 */
	private List<Channel> list;
	private Fragment fragment;
	@InjectView(R.id.ly_defult)
	DefaultView mDefaultView;
	/**
	 * Request in flight, or null. It is set in onPreExecute and cleared in onFinish and
	 * onDestroyView, and it is cancelled before a newer request replaces it.
	 */
	private AsyncHttpResponseHandler mHttpHandler;
	/**
	 * Content id of the channel treated as current. It starts as the preference default, may be
	 * null or empty, and is updated by each list click that opens a channel.
	 */
	private String mSelectId;
	/**
	 * Created with a null cursor and fed only by onLoadFinished. Its row count decides whether a
	 * failure shows the error placeholder or only a toast.
	 */
	private CategoryAdapter mAdapter;
	@InjectView(R.id.tv11)
	TextView tv11;
	@InjectView(R.id.tv12)
	TextView tv12;
	@InjectView(R.id.tv13)
	TextView tv13;
	@InjectView(R.id.tv14)
	TextView tv14;
	@InjectView(R.id.tv15)
	TextView tv15;
	@InjectView(R.id.tv16)
	TextView tv16;
	@InjectView(R.id.tv21)
	TextView tv21;
	@InjectView(R.id.tv22)
	TextView tv22;
	@InjectView(R.id.tv23)
	TextView tv23;
	@InjectView(R.id.tv24)
	TextView tv24;
	@InjectView(R.id.tv31)
	TextView tv31;
	@InjectView(R.id.tv32)
	TextView tv32;
	@InjectView(R.id.tv33)
	TextView tv33;
	@InjectView(R.id.tv34)
	TextView tv34;
	@InjectView(R.id.tv41)
	TextView tv41;
	@InjectView(R.id.tv42)
	TextView tv42;
	@InjectView(R.id.tv43)
	TextView tv43;
	@InjectView(R.id.category_bg)
	LinearLayout category_bg;

	@Override
	protected String getScreenName() {
		return "MenuLeftFragment";
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_category_beate;
	}

	/**
	 * Depends on mAdapter, which exists only after onActivityCreated. An empty adapter is skipped
	 * because it has no rows to redraw.
	 */
	@Override
	protected void updateDisplayModel(int displayModel) {
		super.updateDisplayModel(displayModel);
		if (mAdapter.getCount() > 0) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Order matters here: mAdapter must exist before initLoader, because onLoadFinished calls
	 * swapCursor on it. The status is set to loading first, so the placeholder shows progress
	 * while the query or fetch runs.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mSelectId = App.getPreferenceManager().getDefaultChannel();
		LogUtil.e(TAG, mSelectId);
		mAdapter = new CategoryAdapter(getActivity(), null, 2);
		// Tapping the placeholder retries only the network fetch, not the local query.
		mDefaultView.setListener(new OnTapListener() {

			@Override
			public void onTapAction() {
				loadNetData();
			}
		});
		mDefaultView.setStatus(Status.loading);
		// Loader id 1 is the only loader used; onCreateLoader ignores both id and args.
		getLoaderManager().initLoader(1, null, this);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}

	@Override
	public void onResume() {
		super.onResume();
		category_bg.setBackgroundColor(getActivity().getResources().getColor(
				R.color.me_background));
	}

	/**
	 * Results reach the screen only through the database: onSuccess writes rows and never calls
	 * swapCursor itself.
	 */
	private void loadNetData() {
		APIClient.channel(new AsyncHttpResponseHandler() {

			// Cancels any earlier request before recording this one, so at most one handler is
			// tracked at a time.
			@Override
			protected void onPreExecute() {
				if (mHttpHandler != null) {
					mHttpHandler.cancle();
				}
				mHttpHandler = this;
			}

			// Clears the tracked handler and switches to the data state only if the adapter
			// already has rows. With an empty adapter, the status set by onSuccess or onFailure
			// stays.
			@Override
			public void onFinish() {
				mHttpHandler = null;
				LogUtil.e(TAG, "数据加载完毕");
				if (mAdapter.getCount() > 0) {
					mDefaultView.setStatus(Status.showData);
				}
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				ChannelResponse response;
				// checkResponse may throw before Gson parses. Either failure lands in the catch
				// below, so response is assigned whenever execution gets past this block.
				try {
					ResponseUtil.checkResponse(content);
					response = new Gson().fromJson(content,
							ChannelResponse.class);
					LogUtil.e(TAG, "json:" + content);

				} catch (Exception e) {
					LogUtil.e(TAG, "json:" + content);
					LogUtil.e(TAG, e);

					// The error placeholder replaces the screen only when there is nothing to
					// show; the format-error toast appears in both cases.
					if (mAdapter.getCount() == 0) {
						mDefaultView.setStatus(Status.error);
					}
					showToast(R.string.data_format_error);
					return;
				}

				// Only getEndlevel is used from the response. When ListUtil reports it empty, the
				// screen switches to the no-data state and the database is left untouched.
				if (!ListUtil.isEmpty(response.getEndlevel())) {
					mDefaultView.setStatus(Status.showData);
					list = response.getEndlevel();
					LogUtil.e(TAG, list.size() + "YY");
					// One ContentValues per channel, in list order; index tracks the next free
					// slot, so the array is full when the loop ends.
					ContentValues[] arrayValues = new ContentValues[list.size()];
					int index = 0;
					// The timestamp is taken once for the whole batch, so every inserted row
					// carries the same modified value, and the delete below compares against it.
					// Example: rows from an earlier fetch stamped 1000 and this batch stamped
					// 2000; "modified < 2000" removes the old rows and keeps the new ones.
					String modifiedDate = String.valueOf(System
							.currentTimeMillis());
					for (Channel channel : list) {
						ContentValues values = new ContentValues();
						values.put("data_id",
								channel.getClassid());
						values.put("title",
								channel.getClassname());
						values.put("show_type",
								channel.getShowtype());
						values.put("modified",
								String.valueOf(modifiedDate));
						LogUtil.e(TAG, "classId:" + channel.getClassid()
								+ "  classname:" + channel.getClassname()
								+ "  type:" + channel.getShowtype()
								+ "  modfie:" + modifiedDate + "  bclassid"
								+ channel.getBclassid() + "  tabname"
								+ channel.getTbname() + "   islast"
								+ channel.getIslast());
						arrayValues[index] = values;
						index++;
					}
					// bulkInsert's count is only logged and decides nothing.
					int count = getActivity().getContentResolver().bulkInsert(
							ChannelMetaData.CONTENT_URI, arrayValues);
					LogUtil.d(TAG, "栏目更新：" + count);
					// drop channels that were not refreshed by this update
					count = getActivity().getContentResolver().delete(
							ChannelMetaData.CONTENT_URI,
							"modified < ?",
							new String[] { modifiedDate });
					LogUtil.d(TAG, "栏目删除旧数据：" + count);
				} else {
					// http加载成功，无数据时
					mDefaultView.setStatus(Status.nodata);
				}
			}

			// When rows are already shown they stay visible and only a toast warns. Otherwise the
			// error placeholder appears, and tapping it retries.
			@Override
			public void onFailure(Throwable error, String content) {
				if (mAdapter.getCount() == 0) {
					mDefaultView.setStatus(Status.error);
				} else {
					showToast(R.string.load_server_failure);
				}
			}
		});
	}

	/**
	 * Does nothing when the fragment is detached or when the host is not a
	 * BaseSlidingmenuActivity; otherwise the host replaces its content with fragment.
	 */
	private void switchFragment(Fragment fragment) {
		if (getActivity() == null) {
			return;
		}

		if (getActivity() instanceof BaseSlidingmenuActivity) {
			BaseSlidingmenuActivity ra = (BaseSlidingmenuActivity) getActivity();
			ra.switchContent(fragment);
		}
	}

	/**
	 * Same guards as switchFragment; onItemClick calls it when the chosen channel is already the
	 * current one.
	 */
	private void showContent() {
		if (getActivity() == null) {
			return;
		}

		if (getActivity() instanceof BaseSlidingmenuActivity) {
			BaseSlidingmenuActivity ra = (BaseSlidingmenuActivity) getActivity();
			ra.showContent();
		}
	}

	@OnClick(R.id.btn_search)
	public void onSearchAction() {
		startActivity(SearchActivity.newIntent(getActivity()));
	}

	/**
	 * Cancels and forgets any in-flight request before super.onDestroyView, so no handler stays
	 * tracked once the view is gone.
	 */
	public void onDestroyView() {
		if (mHttpHandler != null) {
			mHttpHandler.cancle();
			mHttpHandler = null;
		}
		super.onDestroyView();
	}

	/**
	 * Queries every channel row, with no selection or sort order, and only the columns onItemClick
	 * reads.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		String[] projection = { "_id",
				"data_id",
				"title",
				"show_type" };
		return new CursorLoader(getActivity(), ChannelMetaData.CONTENT_URI,
				projection, null, null, null);
	}

	/**
	 * An empty cursor triggers a fetch and is not swapped in, so the adapter keeps its earlier
	 * cursor and the loading status stays until the fetch reports. Each later empty delivery
	 * starts another fetch, which cancels the previous one.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		if (cursor.getCount() == 0) {
			loadNetData();
		} else {
			mAdapter.swapCursor(cursor);
			mDefaultView.setStatus(Status.showData);
		}
	}

	/**
	 * Drops the adapter's cursor when the loader resets, so the adapter stops reading the loader's
	 * cursor.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mAdapter.swapCursor(null);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// If position is out of the cursor's range, moveToPosition returns false and the click
		// does nothing.
		Cursor cursor = mAdapter.getCursor();
		if (cursor.moveToPosition(position)) {
			int iDataId = cursor
					.getColumnIndex("data_id");
			int iTitle = cursor
					.getColumnIndex("title");
			int iShowType = cursor
					.getColumnIndex("show_type");
			String contentId = cursor.getString(iDataId);
			String showType = cursor.getString(iShowType);
			String title = cursor.getString(iTitle);
			LogUtil.e(TAG, contentId + "   " + showType + "    " + title);
			// A row opens a screen when its data_id differs from mSelectId, or when mSelectId is
			// empty; the same id only reveals the content. Example: with mSelectId "12", a row
			// with data_id "12" calls showContent, while data_id "34" with show_type "book" opens
			// BookActivity and sets mSelectId to "34".
			if (TextUtils.isEmpty(mSelectId) || !mSelectId.equals(contentId)) {
				// Only a show_type exactly equal to "book" goes to BookActivity; null or any other
				// value opens ChannelActivity, and both receive the same contentId and title
				// extras.
				if ("book".equals(showType)) {
					Intent intent = new Intent(getActivity(), BookActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("contentId", contentId);
					bundle.putString("title", title);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(),
							ChannelActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("contentId", contentId);
					bundle.putString("title", title);
					intent.putExtras(bundle);
					startActivity(intent);
				}

				mSelectId = contentId;
			} else {
				showContent();
			}
		}
	}
	/**
	 * Uses the same extra keys as onItemClick but neither checks nor updates mSelectId, so every
	 * tap opens the channel again.
	 */
	@OnClick(R.id.tv11)
	public void click1() {
		Intent intent = new Intent(getActivity(),
				ChannelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("contentId", "9534");
		bundle.putString("title", "英语单词");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick(R.id.tv12)
	public void click2() {
		Intent intent = new Intent(getActivity(),
				ChannelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("contentId", "9172");
		bundle.putString("title", "英语听力");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick(R.id.tv13)
	public void click3() {
		Intent intent = new Intent(getActivity(),
				ChannelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("contentId", "9064");
		bundle.putString("title", "英语口语");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick(R.id.tv14)
	public void click4() {
		Intent intent = new Intent(getActivity(),
				ChannelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("contentId", "9960");
		bundle.putString("title", "英语阅读");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick(R.id.tv15)
	public void click5() {
		Intent intent = new Intent(getActivity(),
				ChannelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("contentId", "8001");
		bundle.putString("title", "英语短文");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * The only fixed entry routed to BookActivity; the other sixteen go to ChannelActivity.
	 */
	@OnClick(R.id.tv16)
	public void click6() {
		Intent intent = new Intent(getActivity(),
				BookActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("contentId", "9008");
		bundle.putString("title", "在线小说");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick(R.id.tv21)
	public void click7() {
		Intent intent = new Intent(getActivity(),
				ChannelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("contentId", "9500");
		bundle.putString("title", "少儿英语");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick(R.id.tv22)
	public void click8() {
		Intent intent = new Intent(getActivity(),
				ChannelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("contentId", "11306");
		bundle.putString("title", "小学英语");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick(R.id.tv23)
	public void click9() {
		Intent intent = new Intent(getActivity(),
				ChannelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("contentId", "10299");
		bundle.putString("title", "课堂英语");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick(R.id.tv24)
	public void click10() {
		Intent intent = new Intent(getActivity(),
				ChannelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("contentId", "10334");
		bundle.putString("title", "新概念英语");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick(R.id.tv31)
	public void click11() {
		Intent intent = new Intent(getActivity(),
				ChannelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("contentId", "9802");
		bundle.putString("title", "英语四级");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick(R.id.tv32)
	public void click12() {
		Intent intent = new Intent(getActivity(),
				ChannelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("contentId", "9843");
		bundle.putString("title", "英语六级");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick(R.id.tv33)
	public void click13() {
		Intent intent = new Intent(getActivity(),
				ChannelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("contentId", "9893");
		bundle.putString("title", "考研英语");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick(R.id.tv34)
	public void click14() {
		Intent intent = new Intent(getActivity(),
				ChannelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("contentId", "10180");
		bundle.putString("title", "英语考试");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick(R.id.tv41)
	public void click15() {
		Intent intent = new Intent(getActivity(),
				ChannelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("contentId", "9649");
		bundle.putString("title", "行业英语");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick(R.id.tv42)
	public void click16() {
		Intent intent = new Intent(getActivity(),
				ChannelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("contentId", "9138");
		bundle.putString("title", "职场英语");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Last fixed entry. The injector calls click17 by name for tv43, so renaming this method means
	 * changing the injector as well.
	 */
	@OnClick(R.id.tv43)
	public void click17() {
		Intent intent = new Intent(getActivity(),
				ChannelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("contentId", "9389");
		bundle.putString("title", "商务英语");
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
