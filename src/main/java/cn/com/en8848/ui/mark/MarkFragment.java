/*
 * Shows the logged-in user's favourites as a pull-to-refresh list fetched page by page. The user
 * can delete one entry by long press or, in a selection mode, queue the selected entries as
 * downloads. Page loads and deletions share one HTTP handler field, so starting either request
 * cancels whichever is still running. The edit and close buttons switch the adapter's selection
 * mode on and off. The download button copies the selection into a background task that writes
 * rows through the download content provider and then broadcasts to StartServiceReceiver.
 */
package cn.com.en8848.ui.mark;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.DelFavaRequest;
import cn.com.en8848.http.net.DelFavaResponse;
import cn.com.en8848.http.net.FavalistResponse;
import cn.com.en8848.http.net.type.FavalistRequest;
import cn.com.en8848.model.Mark;
import cn.com.en8848.provider.table.DownloadMetaData;
import cn.com.en8848.recevice.StartServiceReceiver;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.base.adapter.MarkAdapter;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.PullRefreshListView;
import cn.com.en8848.ui.content.ShowActivity;
import cn.com.en8848.util.CommonUtils;
import cn.com.en8848.util.ListUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 收藏
 */
public class MarkFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private static final String TAG = MarkFragment.class.getSimpleName();

    @InjectView(R.id.list_view)
    PullRefreshListView mListView;
    @InjectView(R.id.ly_defult)
    DefaultView mDefView;
    @InjectView(R.id.ly_option)
    View mOption;
    @InjectView(R.id.btn_option_1)
    Button mSelectAll;
    @InjectView(R.id.btn_option_2)
    Button mDelete;
    @InjectView(R.id.btn_edit)
    ImageButton mEdit;


    /**
     * Holds the favourite rows and, in selection mode, the set of chosen rows that the select-all,
     * download and close actions read and change.
     */
    private MarkAdapter mAdapter;

    /**
     * Last page that returned data, set only after a non-empty response; load-more requests mP +
     * 1, so after pages 1 and 2 succeed the next request asks for page 3.
     */
    private int mP = 1;

    /**
     * Adapter count captured once in onActivityCreated and never updated afterwards, so
     * getMarkcount reports that value rather than the current list size.
     */
    private int markcount ;

    /**
     * Handler of the request in flight, shared by loadData and deleteItem; each new request
     * cancels the previous one in onPreExecute, and onFinish clears this field.
     */
    private AsyncHttpResponseHandler mHttpHandler;

    @Override
    protected String getScreenName() {
        return "MarkFragment";
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_mark;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNavigationBar(R.string.mark);

        mAdapter = new MarkAdapter(getActivity());
        mListView.setAdapter(mAdapter);

        markcount = mAdapter.getCount();

        mListView.setOnItemLongClickListener(this);
        mListView.setOnItemClickListener(this);

        // Load-more stays off until a page with data arrives; refresh always reloads page 1.
        mListView.setCanLoadMore(false);
        mListView.setCanRefresh(true);
        mListView.setPullRefreshListener(new PullRefreshListView.PullRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(1);
            }

            @Override
            public void onLoadMore() {
                loadData(mP + 1);
            }
        });

        mDefView.setListener(new DefaultView.OnTapListener() {
            @Override
            public void onTapAction() {
                // Tapping the placeholder retries from page 1 with the loading state shown.
                mDefView.setStatus(DefaultView.Status.loading);
                loadData(1);
            }
        });
        mDefView.setHidenOtherView(mListView);

        // loadData reads the user id from the stored user info, so without a login the screen
        // closes instead of loading.
        if (!Constants.hashLogin()) {
            finish();
        } else {
            mDefView.setStatus(DefaultView.Status.loading);
            loadData(1);
        }

    }

    public int getMarkcount() {
        return markcount;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is one less than the list position, so a tap on list position 3 reads
        // adapter item 2. In selection mode the tap toggles the item in the selected set instead
        // of opening it.
        Mark item = mAdapter.getItem(position - 1);
        if (mAdapter.isSelect()) {
            if (mAdapter.getSelect().contains(item)) {
                mAdapter.getSelect().remove(item);
            } else {
                mAdapter.getSelect().add(item);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            //防止快速点击重复启动
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            // Opens the content screen with the title, table name and id stored on the favourite.
            startActivity(ShowActivity.createIntent(getActivity(), item.getTitle(), item.getTbanme(), item.getId()));
        }
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Outside selection mode a long press offers a one-entry menu that deletes this favourite;
        // returning true consumes the event so the item click does not also fire. In selection
        // mode the long press is consumed and ignored.
        if (!mAdapter.isSelect()) {
            //防止快速点击重复启动
            if (CommonUtils.isFastDoubleClick()) {
                return false;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("操作");
            builder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    final Mark mark = mAdapter.getItem(position - 1);
                    switch (which) {
                        case 0:
                            // Passing true makes a confirmed delete remove the row from the
                            // adapter rather than only clearing its mark flag.
                            deleteItem(mark.getId(), position - 1, true);
                            break;
                    }
                }
            });
            builder.create().show();
            return true;
        } else {
            return true;
        }
    }

    @OnClick(R.id.btn_option_1)
    public void selectAllAction() {
        // Adds every loaded row to the selection; rows already selected are not duplicated because
        // the selection is a Set.
        for (Mark item : mAdapter.getData()) {
            mAdapter.getSelect().add(item);
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_option_2)
    public void downloadAction() {
        // Cancels an unfinished earlier queueing task before starting a new one over the current
        // selection; the loading view stays up until the task's onPostExecute hides it.
        if (mAddDownTask != null) {
            mAddDownTask.cancel(true);
        }
        mAddDownTask = new AddDownTask(mAdapter.getSelect());
        mAddDownTask.execute();
        showActivityLoadingView();
    }

    @OnClick(R.id.btn_close)
    public void closeAction() {
        // Leaves selection mode: clears the selection, restores the edit button, hides the option
        // bar and re-enables refresh and load-more, which editAction turned off.
        mAdapter.setSelect(false);
        mAdapter.getSelect().clear();
        mEdit.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
        mOption.setVisibility(View.GONE);
        mListView.setCanLoadMore(true);
        mListView.setCanRefresh(true);
    }

    @OnClick(R.id.btn_edit)
    public void editAction() {
        // Enters selection mode; refresh and load-more are turned off so the rows are not replaced
        // while the user is selecting them.
        mEdit.setVisibility(View.GONE);
        mAdapter.setSelect(true);
        mAdapter.notifyDataSetChanged();
        mOption.setVisibility(View.VISIBLE);
        mListView.setCanLoadMore(false);
        mListView.setCanRefresh(false);
    }

    /**
     * Sends a delete request for one favourite. On success the row at position is removed when
     * isDeleteItem is true, otherwise only its mark flag is cleared. The position is an adapter
     * index, already shifted by one from the list position.
     */
    private void deleteItem(String favaid, final int position, final boolean isDeleteItem) {
        String uid = Constants.getUserInfo().getUserid();
        APIClient.doaction(new DelFavaRequest(uid, favaid), new AsyncHttpResponseHandler() {

            @Override
            protected void onPreExecute() {
                if (mHttpHandler != null) {
                    mHttpHandler.cancle();
                }
                mHttpHandler = this;
                showActivityLoadingView();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                DelFavaResponse resp = null;
                try {
                    // A response that fails the check or does not parse shows a format-error toast
                    // and leaves the list unchanged.
                    ResponseUtil.checkResponse(content);
                    resp = new Gson().fromJson(content, DelFavaResponse.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    showToast(R.string.data_format_error);
                    return;
                }
                // A non-empty error field from the server is shown as a toast, and no row is
                // touched.
                if (!TextUtils.isEmpty(resp.getError())) {
                    showToast(resp.getError());
                } else {
                    if (isDeleteItem) {
                        mAdapter.getData().remove(position);
                    } else {
                        mAdapter.getData().get(position).set_isMark(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast(R.string.load_server_failure);
            }

            @Override
            public void onFinish() {
                // Clearing the shared field means the next request has no finished handler to
                // cancel.
                mHttpHandler = null;
                hideActivityLoadingView();
            }
        });
    }

    @Override
    protected void updateDisplayModel(int displayModel) {
        super.updateDisplayModel(displayModel);
        // Values 1 and 2 pick the base and night divider drawables. Any other value keeps the
        // current divider but still resets its height and restyles the option bar, buttons and
        // selector.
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
    }


    /**
     * 加载列表数据
     */
    private void loadData(final int page) {
        // Requests one page of favourites for the current user; page 1 replaces the rows and later
        // pages append.
        String uid = Constants.getUserInfo().getUserid();
        APIClient.favalist(new FavalistRequest(uid, page), new AsyncHttpResponseHandler() {

            @Override
            protected void onPreExecute() {
                // Cancels any delete or page request still running, so only this response updates
                // the list.
                if (mHttpHandler != null) {
                    mHttpHandler.cancle();
                }
                mHttpHandler = this;
            }

            @Override
            public void onFinish() {
                // Ends both pull states and chooses the placeholder from the rows the adapter now
                // holds: no rows shows the no-data view, otherwise the list.
                mHttpHandler = null;
                mListView.onLoadMoreComplete();
                mListView.onRefreshComplete(null);
                if (ListUtil.isEmpty(mAdapter.getData())) {
                    mDefView.setStatus(DefaultView.Status.nodata);
                } else {
                    mDefView.setStatus(DefaultView.Status.showData);
                }
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                FavalistResponse resp = null;
                try {
                    ResponseUtil.checkResponse(content);
                    resp = new Gson().fromJson(content, FavalistResponse.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    showToast(R.string.data_format_error);
                    return;
                }

                // An empty page turns load-more off. On page 1 it also empties the list, so a
                // refresh after every favourite was removed shows nothing. mP is left unchanged.
                if (resp == null || ListUtil.isEmpty(resp.getData())) {
                    if (page == 1) {
                        mAdapter.clearData();
                        mAdapter.notifyDataSetChanged();
                    }
                    mListView.setCanLoadMore(false);
                    return;
                }

                mDefView.setStatus(DefaultView.Status.showData);
                mEdit.setVisibility(View.VISIBLE);

                List<Mark> list = resp.getData();

                // Page 1 replaces the rows and later pages append; for example, loading page 2
                // keeps page 1's rows, adds the new ones and then sets mP to 2.
                if (page == 1) {
                    mAdapter.clearData();
                }
                mAdapter.addAllData(list);
                mAdapter.notifyDataSetChanged();
                mListView.setCanLoadMore(true);

                mP = page;
            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast(R.string.load_server_failure);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels pending network and background work before the views go away, so their callbacks
        // do not run against a destroyed view.
        if (mHttpHandler != null) {
            mHttpHandler.cancle();
            mHttpHandler = null;
        }
        if (mAddDownTask != null) {
            mAddDownTask.cancel(true);
            mAddDownTask = null;
        }
        super.onDestroyView();
    }

    /**
     * Called from the task's background thread for one selected favourite. It looks up a download
     * row by content id and table name. With no row it inserts one, and with a row whose state is
     * not 2 it sets the state to 1. It then broadcasts to StartServiceReceiver.
     */
    private void addDownTask(String spId, String spTitle, String spTbName, String title, String contentId, String tbName) {
        Activity activity = getActivity();
        // The fragment may be detached while the task runs; without an activity there is no
        // content resolver, so this item is skipped.
        if (activity == null) {
            return;
        }
        ContentResolver cr = activity.getContentResolver();
        String selection = "content_id=? AND content_tb_name=?";
        String[] projection = new String[]{"_id", "state"};

        Cursor cursor = cr.query(DownloadMetaData.CONTENT_URI, projection, selection, new String[]{contentId, tbName}, null);

        int state = 0;
        String id = null;
        if (cursor != null) {
            // Only the first matching row is read; with no match, id stays null and state stays 0.
            if (cursor.moveToFirst()) {
                int iId = cursor.getColumnIndex("_id");
                int iState = cursor.getColumnIndex("state");
                id = cursor.getString(iId);
                state = cursor.getInt(iState);
            }
            cursor.close();
        }

        if (TextUtils.isEmpty(id)) {
            insert(cr, spTitle, spId, spTbName, tbName, contentId, title);
        } else {
            // state 2: download already finished
            if (state != 2) {
                update(cr, id);
            }
        }

        // Sent once per item, even when the row was already finished and nothing was written.
        Intent intent = new Intent("ACTION_START_DOWNLOAD_SERVICE");
        intent.setClass(activity, StartServiceReceiver.class);
        activity.sendBroadcast(intent);
    }

    private void insert(ContentResolver cr, String spTitle, String spId, String sbTbName, String tbName, String contentId, String title) {

        // Builds a new download row from the favourite's parent and content fields; an empty
        // parent table name is stored as "book".
        ContentValues cv = new ContentValues();
        cv.put("super_title", spTitle);
        cv.put("super_id", spId);
        cv.put("super_tb_name", TextUtils.isEmpty(sbTbName) ? "book" : sbTbName);
        cv.put("content_tb_name", tbName);
        cv.put("content_id", contentId);
        cv.put("title", title);

        LogUtil.d(TAG, "添加下载任务");
        cr.insert(DownloadMetaData.CONTENT_URI, cv);
    }

    private void update(ContentResolver cr, String rowId) {
        ContentValues cv = new ContentValues();
        // Targets one row by appending its _id to the provider URI; for example, id 7 addresses
        // CONTENT_URI/7.
        cv.put("state", Integer.valueOf(1));

        LogUtil.d(TAG, "更新下载任务");
        Uri uri = Uri.withAppendedPath(DownloadMetaData.CONTENT_URI, rowId);
        cr.update(uri, cv, null, null);
    }

    /**
     * Queues downloads for a snapshot of the selection off the UI thread, then leaves selection
     * mode on the UI thread once done.
     */
    private class AddDownTask extends AsyncTask<Void, Void, Boolean> {

        private Set<Mark> _select;

        public AddDownTask(Set<Mark> select) {
            // Copying keeps later changes to the adapter's set, such as taps or closeAction
            // clearing it, from altering the set being iterated in the background.
            _select = new HashSet<Mark>();
            _select.addAll(select);
        }


        @Override
        protected Boolean doInBackground(Void... params) {
            for (Mark item : _select) {
                // The item's table name is passed both as the parent table name and as the content
                // table name.
                addDownTask(item.getFatherclassid(), item.getClassname(), item.getTbanme(), item.getTitle(), item.getId(), item.getTbanme());
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (isCancelled()) {
                return;
            }
            // doInBackground always returns true, so closeAction runs whenever the task finishes
            // without being cancelled.
            if (result != null && result) {
                closeAction();
            }
            hideActivityLoadingView();
        }
    }

    /**
     * Latest queueing task; it is cancelled when a new one starts or when the view is destroyed.
     */
    private AddDownTask mAddDownTask;

}
