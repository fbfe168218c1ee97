/*
 * Shows a paged list of channel items, or of a book's chapters, loaded in the background, and
 * keeps each row's download state current. Arguments set the class id and table name; two
 * drop-down menus change the sort order and group type, clear the list and start a refresh. Every
 * load goes through loadNetData, which cancels any earlier LoadDataTask so only the newest result
 * is applied; the task merges download states from the local content provider before the adapter
 * gets the items. A local broadcast receiver, registered in onActivityCreated and removed in
 * onDestroyView, patches those states while downloads run.
 */
package cn.com.en8848.ui.channelContent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.BookChapterRequest;
import cn.com.en8848.http.net.ContentlListRequest;
import cn.com.en8848.model.ChannelContent;
import cn.com.en8848.provider.table.DownloadMetaData;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.base.adapter.ChannelContentAdapter;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.OnPopListMenuItemClickListener;
import cn.com.en8848.ui.base.widget.PopListMenu;
import cn.com.en8848.ui.base.widget.PullRefreshListView;
import cn.com.en8848.ui.content.ShowActivity;
import cn.com.en8848.util.CommonUtils;
import cn.com.en8848.util.ListUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChannelContentFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    private static final String TAG = ChannelContentFragment.class.getSimpleName();
    /**
     * One-based sort order sent with every request; it starts at 1, which matches the first
     * order-menu entry that is shown by default.
     */
    private int mOrder = 1;
    /**
     * Index of the chosen group-type entry, 0 to 2; only non-book list requests send it.
     */
    private int mGroupType = 0;//组类别
    private String mClassId;
    /**
     * Replaced by "book" when the isBook argument is true; the download receiver also matches
     * broadcasts against it.
     */
    private String mTbName;//表名
    /**
     * Last page that returned at least one item, so load-more asks for mP + 1. It stays 0 until
     * the first non-empty result.
     */
    private int mP;
    @InjectView(R.id.list_view)
    PullRefreshListView mListView;
    @InjectView(R.id.ly_channel_1)
    View mChannelOrderLy;
    @InjectView(R.id.tv_channel_1)
    TextView mChannelOrder;
    @InjectView(R.id.iv_channel_1)
    ImageView mChannelOrderArr;
    @InjectView(R.id.ly_channel_2)
    View mChannelTypeLy;
    @InjectView(R.id.tv_channel_2)
    TextView mType;
    @InjectView(R.id.iv_channel_2)
    ImageView mTypeArr;
    @InjectView(R.id.ly_line_1)
    View mLine1;
    @InjectView(R.id.ly_defult)
    DefaultView mDefult;
    private ChannelContentAdapter mAdapter;

    /**
     * key for extras bundle
     */
    public static final String KEY_TITLE = "title";
    /**
     * These must stay equal to the literal keys in ChannelContentActivity.newIntent, since its
     * extras arrive here unchanged.
     */
    public static final String KEY_CLASS_ID = "classId";
    public static final String KEY_TB_NAME = "tbName";
    public static final String KEY_IS_BOOK = "isBook";

    public static ChannelContentFragment createFragment() {
        return new ChannelContentFragment();
    }

    @Override
    protected String getScreenName() {
        return "ChannelContentFragment";
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_chantent_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        mClassId = getArguments().getString(KEY_CLASS_ID);
        mTbName = getArguments().getString(KEY_TB_NAME);
        boolean isbook = getArguments().getBoolean(KEY_IS_BOOK);
        // Book mode forces the table name, so the adapter and the broadcast filter both use "book"
        // instead of the passed tbName.
        if (isbook) {
            mTbName = "book";
        }
        String title = getArguments().getString(KEY_TITLE);
        initNavigationBar(title);

        mAdapter = new ChannelContentAdapter(getActivity(), title, mClassId, mTbName);
        mListView.setAdapter(mAdapter);
        mListView.setCanRefresh(true);
        mListView.setOnItemClickListener(this);
        mListView.setPullRefreshListener(new PullRefreshListView.PullRefreshListener() {
            @Override
            public void onRefresh() {
                loadNetData(1);
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the last non-empty one, e.g. mP = 3 loads page 4.
                loadNetData(mP + 1);
            }
        });
        getView().findViewById(R.id.ly_channel_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both filter bars ignore rapid repeat taps; the arrow turns up here and the
                // menu's dismiss listener turns it down again.
                if (!CommonUtils.isFastDoubleClick()) {
                    PopListMenu<String> menu = getOrderMenu();
                    menu.showAsDropDown(v);
                    DisplayMode.setUpArrowDisplayModel(mChannelOrderArr);
                }
            }
        });
        getView().findViewById(R.id.ly_channel_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    PopListMenu<String> menu = getGroupTypeMenu();
                    menu.showAsDropDown(v);
                    DisplayMode.setUpArrowDisplayModel(mTypeArr);
                }
            }
        });

        // The initial label matches the default mOrder of 1, the first entry of the order menu.
        mChannelOrder.setText("时间(新->旧)");

        mDefult.setListener(new DefaultView.OnTapListener() {
            @Override
            public void onTapAction() {
                // Tapping the empty or error view retries from page 1.
                mDefult.setStatus(DefaultView.Status.loading);
                loadNetData(1);
            }
        });


        // The first load runs as soon as the views are set up, with the placeholder in its loading
        // state.
        mDefult.setStatus(DefaultView.Status.loading);
        loadNetData(1);
        mReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.com.en8848.local.action.download_change");
        filter.addAction("cn.com.en8848.local.action.download_done");
        filter.addAction("cn.com.en8848.local.action.download_error");
        // Registered locally, so only broadcasts from this app's LocalBroadcastManager reach it;
        // onDestroyView removes it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);
    }

    private PopListMenu getOrderMenu() {
        PopListMenu<String> mMenu = new PopListMenu(getActivity());
        final List<String> list = new ArrayList<String>() {
        };
        list.add("时间(新->旧)");
        list.add("时间(旧->新)");
        mMenu.addAllData(list);
        mMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayMode.setDownArrowDisplayModel(mChannelOrderArr);
            }
        });

        mMenu.setOnPopListMenuItem(new PopListMenu.OnPopListMenuItem<String>() {
            @Override
            public String getItemString(String item) {
                return item;
            }
        });
        mMenu.setOnPopListMenuItemClickListener(new OnPopListMenuItemClickListener() {
            @Override
            public void OnPopListMenuItemClick(PopListMenu menu, int position) {
                mChannelOrder.setText(list.get(position));
                // Menu positions are zero-based and the request order is one-based, e.g. the
                // second entry (old to new) sets mOrder to 2.
                mOrder = position + 1;
                // Old items are cleared first so rows in the previous order do not stay visible
                // while the refresh runs.
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                mListView.triggerRefresh(true);
                menu.dismiss();
            }
        });
        return mMenu;
    }


    private PopListMenu getGroupTypeMenu() {
        PopListMenu<String> mMenu = new PopListMenu(getActivity());
        final List<String> list = new ArrayList<String>() {
        };
        list.add("全部");
        list.add("图文");
        list.add("有声");
        mMenu.addAllData(list);
        mMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayMode.setDownArrowDisplayModel(mTypeArr);
            }
        });

        mMenu.setOnPopListMenuItem(new PopListMenu.OnPopListMenuItem<String>() {
            @Override
            public String getItemString(String item) {
                return item;
            }
        });
        mMenu.setOnPopListMenuItemClickListener(new OnPopListMenuItemClickListener() {
            @Override
            public void OnPopListMenuItemClick(PopListMenu menu, int position) {
                // The first entry gets a longer label on the bar than in the menu; the other
                // entries show their menu text.
                String s =  position==0?"全部分类":list.get(position);
                mType.setText(s);
                // The position itself is the group type, e.g. the third entry sends 2.
                mGroupType = position;
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                mListView.triggerRefresh(true);
                menu.dismiss();
            }
        });
        return mMenu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is the list position minus one, so list position 1 opens adapter item
        // 0.
        ChannelContent item = mAdapter.getItem(position - 1);

        String contentId = item.getId();
        String title = item.getTitle();
        String tbname = item.getTbname();

        startActivity(ShowActivity.createIntent(getActivity(), title, tbname, contentId));
    }

    @Override
    protected void updateDisplayModel(int displayModel) {
        super.updateDisplayModel(displayModel);
        if (mAdapter.getCount() > 0) {
            mAdapter.notifyDataSetChanged();
        }

        // Value 1 picks the day divider and 2 the night one; any other value keeps the current
        // divider.
        switch (displayModel) {
            case 1:
                mListView.setDivider(getDrawable(R.drawable.base_list_divider));
                break;
            case 2:
                mListView.setDivider(getDrawable(R.drawable.night_base_list_divider));
                break;
        }

        // The height is set again after setDivider, because ListView.setDivider resets the height
        // to the drawable's intrinsic height.
        mListView.setDividerHeight(Constants.LIST_DIVIDER_HEIGHT);

        DisplayMode.setTitleDisplayModel(getActivity(), mChannelOrder);
        DisplayMode.setTitleDisplayModel(getActivity(), mType);
        DisplayMode.setDividerDisplayModel(getActivity(), mLine1);
        DisplayMode.setDownArrowDisplayModel(mTypeArr);

        DisplayMode.setDownArrowDisplayModel(mChannelOrderArr);
        DisplayMode.setListSelectorDisplayModel(mListView);
    }

    /**
     * 在后台加载指定页的数据
     *
     * @param p 页码
     */
    private synchronized void loadNetData(int p) {
        boolean isbook = getArguments().getBoolean(KEY_IS_BOOK);
        // Cancelling the running task makes its onPostExecute return early, so a slower older
        // response cannot overwrite a newer page.
        if (mLoadDataTask != null) {
            mLoadDataTask.cancel(true);
            mLoadDataTask = null;
        }
        mLoadDataTask = new LoadDataTask(p, isbook);
        mLoadDataTask.execute();
    }


    private LoadDataTask mLoadDataTask;

    private class LoadDataTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * The page, mode and results are held per task, so a cancelled task never touches the
         * shared page counter.
         */
        private int _p;
        private boolean _isBook;
        private List<ChannelContent> _list;
        /**
         * Set only when the client returns its unresolved-host text; onPostExecute then treats the
         * failure as a network error, not as missing data.
         */
        private boolean _linkNot;

        public LoadDataTask(int p, boolean isbook) {
            _p = p;
            _isBook = isbook;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            String content;
            if (_isBook) {
                // The book path sends only the class id and order, so the page number and group
                // type have no effect on chapters.
                content = APIClient.syncBookChapter(new BookChapterRequest(mClassId, mOrder));
            } else {
                content = APIClient.syncContentlList(new ContentlListRequest(mTbName, mClassId, _p, mOrder,mGroupType));
            }

            if ("can_t resolve host".equals(content)) {
                _linkNot = true;
                return false;
            }
            try {
                // Any failure from here on, in the response check, the JSON parse or the provider
                // query, is logged and reported as false.
                ResponseUtil.checkResponse(content);
                Type type = new TypeToken<List<ChannelContent>>() {
                }.getType();
                _list = new Gson().fromJson(content, type);
                String[] projection = {"state"};
                String selection = "content_id=? AND content_tb_name=?";
                Cursor c;
                // One provider query per item finds its saved download state by content id and
                // table name; items with no row keep their parsed state.
                for (ChannelContent item : _list) {
                    c = getActivity().getContentResolver().query(DownloadMetaData.CONTENT_URI, projection, selection, new String[]{item.getId(), item.getTbname()}, null);
                    if (c != null) {
                        // Only the first matching row is read; the cursor is closed whether or not
                        // a row was found.
                        if (c.moveToFirst()) {
                            int iState = c.getColumnIndex("state");
                            int state = c.getInt(iState);
                            item.set_downState(state);
                        }
                        c.close();
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e);
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // A task cancelled by a newer load or by onDestroyView changes nothing in the UI.
            if (isCancelled())
                return;
            if (aBoolean) {
                mChannelOrderLy.setVisibility(View.VISIBLE);
                // Book mode shows only the order bar; the divider and the group-type bar appear
                // only for content lists.
                if (!_isBook) {
                    mLine1.setVisibility(View.VISIBLE);
                    mChannelTypeLy.setVisibility(View.VISIBLE);
                }
                // Page 1 replaces the list and turns load-more off until this page proves
                // non-empty.
                if (_p == 1) {
                    mAdapter.clearData();
                    mListView.setCanLoadMore(false);
                }

                // An empty page ends paging and leaves mP unchanged, so a later load-more asks for
                // the same page again.
                if (ListUtil.isEmpty(_list)) {
                    mListView.setCanLoadMore(false);
                } else {
                    // Books never turn load-more on, so their chapters come from a single request.
                    if (!_isBook) {
                        mListView.setCanLoadMore(true);
                    }
                    mP = _p;
                    mAdapter.addAllDataAndNorify(_list);
                }

            } else {
                // A network failure shows a toast only when rows are already visible; with an
                // empty list the error placeholder below reports it instead.
                if (_linkNot) {
                    if (mAdapter.getCount() != 0) {
                        showToast(R.string.load_server_failure);
                    }
                } else {
                    showToast(R.string.not_data);
                }
            }
            // Both indicators are stopped on every outcome, since this task may have come from
            // either a refresh or a load-more.
            mListView.onRefreshComplete(null);
            mListView.onLoadMoreComplete();
            // The placeholder follows what the adapter holds, not the result, e.g. a failed page 2
            // still shows the rows from page 1.
            if (mAdapter.getCount() == 0) {
                mDefult.setStatus(DefaultView.Status.error);
            } else {
                mDefult.setStatus(DefaultView.Status.showData);
            }
        }
    }


    private MyBroadcastReceiver mReceiver;

    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle b = intent.getExtras();
            String spId = b.getString("spId");
            String spTbName = b.getString("spTbName");
            // Only broadcasts for this screen's class id and table name are handled; in book mode
            // spTbName must be "book".
            if (mClassId.equals(spId) && mTbName.equals(spTbName)) {
                String contentId = b.getString("contentId");
                String tbName = b.getString("tbName");
                // Each action maps to a stored state: change to 2, error to 4, done to 5.
                if ("cn.com.en8848.local.action.download_change".equals(action)) {
                    updateState(tbName, contentId, 2);
                } else if ("cn.com.en8848.local.action.download_error".equals(action)) {
                    updateState(tbName, contentId, 4);
                } else if ("cn.com.en8848.local.action.download_done".equals(action)) {
                    updateState(tbName, contentId, 5);
                }
                // The list is redrawn after any matching broadcast, even when no loaded row has
                // that content.
                mAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Only the first row whose table name and id both match is updated; rows not yet loaded
         * are left for the next query.
         */
        private void updateState(String tbName, String contentId, int state) {
            List<ChannelContent> list = mAdapter.getData();
            for (ChannelContent itme : list) {
                if (tbName.equals(itme.getTbname()) && contentId.equals(itme.getId())) {
                    itme.set_downState(state);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The task is cancelled and the receiver removed before super, so neither can reach views
        // after they are released.
        if (mLoadDataTask != null) {
            mLoadDataTask.cancel(true);
            mLoadDataTask = null;
        }
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroyView();
    }
}
