/*
 * Shows the browsing-history list from a content provider and lets the user open an entry, or
 * multi-select entries and delete them. A CursorLoader queries the history URI and feeds the
 * adapter. The adapter's select flag and id set are shared by the click handlers and two
 * background tasks, and together they drive selection mode. A long press enters selection mode,
 * showing the option bar and hiding the clean-all button, and closeAction reverses this.
 * Select-all and delete each run on an AsyncTask between showing and hiding the loading view, and
 * onDestroyView cancels both tasks.
 */
package cn.com.en8848.ui.browserHistory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.provider.table.BrowsingHistoryMetaData;
import cn.com.en8848.ui.base.BaseActivity;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.base.adapter.BrowserHistoryAdapter;
import cn.com.en8848.ui.content.ShowActivity;
import cn.com.en8848.util.CommonUtils;
import cn.com.en8848.util.LogUtil;

import java.util.HashSet;

public class BrowserHistoryFragment extends BaseFragment implements
		LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	private static final String TAG = BrowserHistoryFragment.class
			.getSimpleName();
	@InjectView(R.id.list_view)
	ListView mListView;
	@InjectView(R.id.ly_option)
	View mOption;
	@InjectView(R.id.btn_clean_all)
	View mCleanAll;
	@InjectView(R.id.btn_option_1)
	Button mSelectAll;
	@InjectView(R.id.btn_option_2)
	Button mDelete;

	/**
	 * Holds both the cursor and the selection state, an isSelect flag plus a set of _id strings,
	 * that the handlers below read and change.
	 */
	BrowserHistoryAdapter mAdapter;

	/**
	 * Kept only so onDestroyView can cancel them; each click assigns a new task over the previous
	 * reference.
	 */
	SelectAllTask mSelectAllTask;
	DeleteAllTask mDeleteAllTask;

	@Override
	protected String getScreenName() {
		return "BrowserHistoryFragment";
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_browser_history;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initNavigationBar(R.string.browser_history);

		// Starts with no cursor; onLoadFinished supplies one, and FLAG_REGISTER_CONTENT_OBSERVER
		// lets the adapter react to provider changes such as deletes.
		mAdapter = new BrowserHistoryAdapter(getActivity(), null,
				CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemLongClickListener(this);
		mListView.setOnItemClickListener(this);

		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		// Lists the columns read by name in onItemClick and getCursrId; CursorAdapter also needs
		// _id.
		String[] projection = new String[] { "_id", "data_id", "tb_name",
				"title", "type" };

		CursorLoader cursorLoader = new CursorLoader(getActivity(),
				BrowsingHistoryMetaData.CONTENT_URI, projection, null, null,
				null);
		return cursorLoader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
		mAdapter.swapCursor(cursor);
		// Runs on every load, including reloads caused by deletes or clean-all.
		mCleanAll.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> cursorLoader) {
		mAdapter.swapCursor(null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// In selection mode a tap toggles the row's _id in the selection set; otherwise it opens
		// the entry.
		if (mAdapter.isSelect()) {
			String mId = getCursrId(position);
			if (mAdapter.getSelect().contains(mId)) {
				mAdapter.getSelect().remove(mId);
			} else {
				mAdapter.getSelect().add(mId);
			}
			mAdapter.notifyDataSetChanged();
		} else {
			if (!CommonUtils.isFastDoubleClick()) {
				Cursor cursor = mAdapter.getCursor();
				if (cursor.moveToPosition(position)) {
					int iDataId = cursor
							.getColumnIndex("data_id");
					int iTbName = cursor
							.getColumnIndex("tb_name");
					int iTitle = cursor
							.getColumnIndex("title");

					String contentId = cursor.getString(iDataId);
					String tbName = cursor.getString(iTbName);
					String title = cursor.getString(iTitle);

					// Passes the history row's data_id as the content id, together with its source
					// table name and title.
					startActivity(ShowActivity.createIntent(getActivity(),
							title, tbName, contentId));
				}
			}
		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Only the first long press enters selection mode, seeding the set with the pressed row.
		// Returning true in every case consumes the event, so no item click follows.
		if (!mAdapter.isSelect()) {
			Activity activity = getActivity();
			// Swipe-back stays off while selecting and is turned back on in closeAction.
			if (activity instanceof BaseActivity) {
				((BaseActivity) activity).setSwipeBack(false);
			}

			mAdapter.setSelect(true);
			String mId = getCursrId(position);
			mAdapter.getSelect().add(mId);
			mOption.setVisibility(View.VISIBLE);
			mCleanAll.setVisibility(View.GONE);
			mAdapter.notifyDataSetChanged();
		}

		return true;
	}

	/**
	 * Returns the row's _id as a string, or an empty string when the cursor cannot move to that
	 * position.
	 */
	private String getCursrId(int position) {
		String string = "";
		Cursor cursor = mAdapter.getCursor();
		if (cursor.moveToPosition(position)) {
			int iId = cursor.getColumnIndex("_id");
			string = cursor.getString(iId);
		}
		return string;
	}

	@OnClick(R.id.btn_close)
	public void closeAction() {
		// Clears the flag and the set together, so the next long press starts again from a single
		// row.
		mAdapter.setSelect(false);
		mAdapter.getSelect().clear();
		mAdapter.notifyDataSetChanged();
		mOption.setVisibility(View.GONE);
		mCleanAll.setVisibility(View.VISIBLE);
		Activity activity = getActivity();
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).setSwipeBack(true);
		}
	}

	private void deleteItem(String rowId) {

		ContentResolver cr = getActivity().getContentResolver();

		Uri uri = BrowsingHistoryMetaData.CONTENT_URI;
		// Deletes one row by appending its _id to the content URI; for example, id "7" gives
		// CONTENT_URI/7.
		Uri delUri = Uri.withAppendedPath(uri, rowId);

		cr.delete(delUri, null, null);
	}

	@Override
	protected void updateDisplayModel(int displayModel) {
		super.updateDisplayModel(displayModel);
		// Values 1 and 2 choose the day or night divider; any other value keeps the current
		// divider, but the height is set regardless.
		switch (displayModel) {
		case 1:
			mListView.setDivider(getDrawable(R.drawable.base_list_divider));
			break;
		case 2:
			mListView
					.setDivider(getDrawable(R.drawable.night_base_list_divider));
			break;
		}
		mListView.setDividerHeight(Constants.LIST_DIVIDER_HEIGHT);

		DisplayMode.setNavBgDisplayModel(getActivity(), mOption);
		DisplayMode.setNavTitleColorDisplayModel(getActivity(), mSelectAll);
		DisplayMode.setNavTitleColorDisplayModel(getActivity(), mDelete);
		DisplayMode.setListSelectorDisplayModel(mListView);

		mSelectAll.setText("全选");
		mDelete.setText("删除");
	}

	@OnClick(R.id.btn_option_1)
	public void selectAllAction() {
		// The loading view stays up until the task's onPostExecute hides it.
		showActivityLoadingView();
		mSelectAllTask = new SelectAllTask();
		mSelectAllTask.execute();
	}

	@OnClick(R.id.btn_option_2)
	public void deleteAllAction() {
		showActivityLoadingView();
		// The task gets the adapter's own set object, so it iterates the live selection rather
		// than a snapshot.
		mDeleteAllTask = new DeleteAllTask(mAdapter.getSelect());
		mDeleteAllTask.execute();
	}

	@OnClick(R.id.btn_clean_all)
	public void cleanAllAction() {
		// Double taps are ignored. The delete runs only when the user confirms, passes no
		// where-clause for the whole history URI, and the registered loader then reloads the list.
		if (!CommonUtils.isFastDoubleClick()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("提示");
			builder.setMessage("是否清空历史记录？");
			builder.setPositiveButton("清空",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							getActivity().getContentResolver().delete(
									BrowsingHistoryMetaData.CONTENT_URI, null,
									null);
						}
					});
			builder.setNegativeButton("取消", null);
			builder.create().show();
		}
	}

	@Override
	public void onDestroyView() {
		// Cancelling here means neither task's UI step runs after the views are gone;
		// onPostExecute also checks isCancelled.
		if (mSelectAllTask != null) {
			mSelectAllTask.cancel(true);
			mSelectAllTask = null;
		}
		if (mDeleteAllTask != null) {
			mDeleteAllTask.cancel(true);
			mDeleteAllTask = null;
		}
		super.onDestroyView();
	}

	/**
	 * The ids are read off the main thread from a separate query. Any exception yields null, so the
	 * selection stays unchanged while the loading view is still hidden.
	 */
	private class SelectAllTask extends AsyncTask<Void, Void, HashSet<String>> {
		@Override
		protected HashSet<String> doInBackground(Void... params) {
			// The cursor is closed in finally whether the query succeeds or throws, and a null
			// cursor just leaves the set empty.
			HashSet<String> set = null;
			Cursor cursor = null;
			try {
				set = new HashSet<String>();
				// getActivity is called off the main thread; any exception this raises, such as a
				// missing activity, goes to the catch below.
				cursor = getActivity().getContentResolver().query(
						BrowsingHistoryMetaData.CONTENT_URI,
						new String[] { "_id" }, null, null, null);
				while (cursor != null && cursor.moveToNext()) {
					set.add(cursor.getString(0));
				}
			} catch (Exception e) {
				LogUtil.e(TAG, e);
				set = null;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return set;
		}

		@Override
		protected void onPostExecute(HashSet<String> result) {
			// Once the task is cancelled nothing is done. Otherwise the ids are merged into the
			// existing selection, and the loading view is hidden whether or not a set came back.
			if (!isCancelled()) {
				if (result != null) {
					mAdapter.getSelect().addAll(result);
					mAdapter.notifyDataSetChanged();
				}
				hideActivityLoadingView();
			}
		}
	}

	private class DeleteAllTask extends AsyncTask<Void, Void, Void> {
		private HashSet<String> _select;

		public DeleteAllTask(HashSet<String> select) {
			_select = select;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Issues one delete per selected id. The first exception ends the loop and is only
				// logged, and rows already deleted stay deleted.
				for (String itme : _select) {
					deleteItem(itme);
				}
			} catch (Exception e) {
				LogUtil.e(TAG, e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (!isCancelled()) {
				hideActivityLoadingView();
				// Leaves selection mode and empties the set once the deletes have run.
				closeAction();
			}
		}
	}

}
