/*
 * Abstract base for download tabs that show a cursor of download rows from a loader, which
 * subclasses build in onCreateLoader. The edit button enters selection mode, where taps toggle row
 * ids in the adapter's select set. Select-all and delete run as AsyncTasks behind the activity
 * loading view, and close clears the set and restores the edit button and swipe-back. Deleting a
 * download row also deletes the attach rows that share its content_id and content_tb_name. Pending
 * tasks are cancelled in onDestroyView.
 */
package cn.com.en8848.ui.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.provider.table.AttachMetaData;
import cn.com.en8848.provider.table.DownloadMetaData;
import cn.com.en8848.ui.base.BaseActivity;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.base.adapter.DownloadAdapter;
import cn.com.en8848.util.LogUtil;

import java.util.HashSet;

public abstract class BaseDownloadTabFragment extends BaseFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener{

    private static final String TAG = BaseDownloadTabFragment.class.getSimpleName();

    @InjectView(R.id.list_view)
    ListView mListView;
    @InjectView(R.id.ly_option)
    View mOption;
    @InjectView(R.id.btn_option_1)
    Button mSelectAll;
    @InjectView(R.id.btn_option_2)
    Button mDelete;
    @InjectView(R.id.btn_edit)
    ImageButton mEdit;

    /**
     * The adapter's select flag and id set are the selection state shared by the click handlers
     * and both tasks.
     */
    DownloadAdapter mAdapter;

    DeleteAllTask mDeleteAllTask;
    SelectAllTask mSelectAllTask;

    /**
     * When false, onActivityCreated leaves the edit button with the visibility the layout gives
     * it.
     */
    protected boolean isShowOption = true;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_download_tab;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNavigationBar(R.string.browser_history);
        // The adapter starts with no cursor; onLoadFinished swaps in the loader's result.
        mAdapter = new DownloadAdapter(getActivity(), null, 2);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemLongClickListener(this);
        mListView.setOnItemClickListener(this);
        if (isShowOption) {
            mEdit.setVisibility(View.VISIBLE);
        }
        // Loader id 0 is built by the subclass's onCreateLoader; results arrive in onLoadFinished.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        mAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        mAdapter.swapCursor(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Outside selection mode, taps do nothing here.
        if (mAdapter.isSelect()) {
            // Ids are stored as _ID strings, so toggling compares them as strings; an out-of-range
            // position yields "", which would be toggled like any other id.
            String mId = getCursrId(position);
            if (mAdapter.getSelect().contains(mId)) {
                mAdapter.getSelect().remove(mId);
            } else {
                mAdapter.getSelect().add(mId);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_option_1)
    public void selectAllAction() {
        // The loading view stays up until SelectAllTask finishes without cancellation.
        showActivityLoadingView();
        mSelectAllTask = new SelectAllTask();
        mSelectAllTask.execute();
    }

    @OnClick(R.id.btn_edit)
    public void onEditAction() {
        // Swipe-back is turned off while selecting and turned back on in closeAction.
        mEdit.setVisibility(View.GONE);
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setSwipeBack(false);
        }
        mAdapter.setSelect(true);
        mOption.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.btn_option_2)
    public void deleteAllAction() {
        showActivityLoadingView();
        // The task takes a copy of the set, so changes to the selection during deletion do not
        // affect its loop.
        mDeleteAllTask = new DeleteAllTask(mAdapter.getSelect());
        mDeleteAllTask.execute();
    }

    @OnClick(R.id.btn_close)
    public void closeAction() {
        mAdapter.setSelect(false);
        // The set is emptied so the next selection starts with nothing ticked.
        mAdapter.getSelect().clear();
        mAdapter.notifyDataSetChanged();
        mOption.setVisibility(View.GONE);
        mEdit.setVisibility(View.VISIBLE);
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setSwipeBack(true);
        }
    }

    /**
     * Returns "" when the position is outside the cursor. Also called from SelectAllTask's
     * onPreExecute.
     */
    private String getCursrId(int position) {
        // Moving the adapter's own cursor changes its position, so callers read the id
        // immediately.
        Cursor cursor = mAdapter.getCursor();
        String id = "";
        // For example, position 5 on a three-row cursor fails moveToPosition and returns "".
        if (cursor.moveToPosition(position)) {
            int iId = cursor
                    .getColumnIndex(BaseColumns._ID);
            id = cursor.getString(iId);
        }
        return id;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Long press opens the delete dialog only outside selection mode. It returns true in every
        // case, so the long press is consumed.
        if (!mAdapter.isSelect()) {
            Cursor cursor = mAdapter.getCursor();
            if (cursor.moveToPosition(position)) {
                int iId = cursor
                        .getColumnIndex(BaseColumns._ID);
                int iTbName = cursor
                        .getColumnIndex("content_tb_name");
                int iContentId = cursor
                        .getColumnIndex("content_id");
                // The values are read now and captured as finals, because the shared cursor may
                // have moved or changed by the time the dialog is answered.
                final String rowId = cursor.getString(iId);
                final String tbName = cursor.getString(iTbName);
                final String contentId = cursor.getString(iContentId);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("操作");
                builder.setItems(new String[] {
                        "删除"
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Index 0 is the dialog's only item, the delete action.
                                deleteItem(rowId, contentId, tbName);
                                break;
                        }
                    }
                });
                builder.create().show();
            }
        }
        return true;
    }

    /**
     * Runs on the calling thread. It deletes the download row by appending rowId to the content
     * URI, then deletes the attach rows that match contentId and tbName.
     */
    private void deleteItem(String rowId, String contentId, String tbName) {
        ContentResolver cr = getActivity().getContentResolver();
        Uri uri = DownloadMetaData.CONTENT_URI;
        Uri delUri = Uri.withAppendedPath(uri, rowId);
        cr.delete(delUri, null, null);
        String where = "content_id=? AND content_tb_name=?";
        cr.delete(AttachMetaData.CONTENT_URI, where, new String[] {
                contentId, tbName
        });
    }

    /**
     * Only the row id is known here, so content_tb_name and content_id are looked up first. The
     * attach rows are deleted before the download row because the lookup would find nothing once
     * that row is gone. If no row matches, only the download delete is attempted.
     */
    private void deleteItem(String rowId) {
        ContentResolver cr = getActivity().getContentResolver();
        Uri uri = DownloadMetaData.CONTENT_URI;
        Cursor cursor = cr.query(uri, new String[] {
                "content_tb_name", "content_id"
        }, "_id=?", new String[] {
                rowId
        }, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int itbName = cursor
                        .getColumnIndex("content_tb_name");
                String tbName = cursor.getString(itbName);
                int iId = cursor.getColumnIndex("content_id");
                String contentId = cursor.getString(iId);
                String where = "content_id=? AND content_tb_name=?";
                cr.delete(AttachMetaData.CONTENT_URI, where, new String[] {
                        contentId, tbName
                });
            }
            // The query cursor is closed whether or not a row was found.
            cursor.close();
        }
        Uri delUri = Uri.withAppendedPath(uri, rowId);
        cr.delete(delUri, null, null);
    }

    @Override
    protected void updateDisplayModel(int displayModel) {
        super.updateDisplayModel(displayModel);
        // Mode 1 picks base_list_divider and mode 2 picks night_base_list_divider. Any other value
        // keeps the current divider, though the height below is still reset.
        switch (displayModel) {
            case 1:
                mListView.setDivider(getDrawable(R.drawable.base_list_divider));
                break;
            case 2:
                mListView.setDivider(getDrawable(R.drawable.night_base_list_divider));
                break;
        }
        mListView.setDividerHeight(Constants.LIST_DIVIDER_HEIGHT);
        DisplayMode.setNavBgDisplayModel(getActivity(), mOption);
        DisplayMode.setNavTitleColorDisplayModel(getActivity(), mSelectAll);
        DisplayMode.setNavTitleColorDisplayModel(getActivity(), mDelete);
        DisplayMode.setListSelectorDisplayModel(mListView);
        // The button labels are set on every mode update.
        mSelectAll.setText("全选");
        mDelete.setText("删除");
    }

    @Override
    public void onDestroyView() {
        // Both tasks are cancelled; each onPostExecute checks isCancelled before touching the
        // adapter or the loading view.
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
     * The row ids are read on the UI thread in onPreExecute because they come from the adapter's
     * cursor. doInBackground only copies them into a set.
     */
    private class SelectAllTask extends AsyncTask<Void, Void, HashSet<String>> {

        private String[] _ids;

        @Override
        protected void onPreExecute() {
            // One id per adapter row; duplicates and any "" entries collapse in the set.
            _ids = new String[mAdapter.getCount()];
            for (int i = 0; i < _ids.length; i++) {
                _ids[i] = getCursrId(i);
            }
        }

        @Override
        protected HashSet<String> doInBackground(Void... params) {
            HashSet<String> set = null;
            try {
                set = new HashSet<String>();
                for (int i = 0; i < _ids.length; i++) {
                    set.add(_ids[i]);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e);
                set = null;
            }
            return set;
        }

        @Override
        protected void onPostExecute(HashSet<String> result) {
            if (!isCancelled()) {
                if (result != null) {
                    // The ids are added to the existing set, so earlier selections are kept.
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
            // Copy of the selection taken on the UI thread when the task is created.
            _select = new HashSet<String>(select);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An exception stops the loop and is logged; rows already deleted stay deleted.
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
                // Leaving selection mode clears the set and restores the edit button and
                // swipe-back.
                closeAction();
            }
        }
    }

    /**
     * Subclasses supply the cursor loader for id 0, which decides which download rows the tab
     * lists.
     */
    @Override
    public abstract Loader<Cursor> onCreateLoader(int id, Bundle args);
}
