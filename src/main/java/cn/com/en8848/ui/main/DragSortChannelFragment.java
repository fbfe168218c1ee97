/*
 * Shows the user's channels in a drag-sortable list and saves any new order back through the
 * content provider. A loader fills the adapter once the activity exists, and each drop reorders
 * the adapter's list in place and sets isEidt. When the loader is reset or the fragment is
 * destroyed, onLoaderReset writes every channel with its position in one bulk insert, but only if
 * a drop has happened.
 */
package cn.com.en8848.ui.main;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import butterknife.InjectView;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.config.ChannelListLoaderUtil;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.model.Channel;
import cn.com.en8848.provider.table.ChannelMetaData;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.base.adapter.DragSortChannelAdapter;
import cn.com.en8848.util.LogUtil;

import com.mobeta.android.dslv.DragSortListView;

import java.util.List;

public class DragSortChannelFragment extends BaseFragment implements DragSortListView.DropListener,
        LoaderManager.LoaderCallbacks<List<Channel>> {

    private static final String TAG = DragSortChannelFragment.class.getSimpleName();

    @InjectView(R.id.list_view)
    DragSortListView mListView;

    /**
     * Holds the channel list that both drop and onLoaderReset read and change; it is created in
     * onActivityCreated, so it is null before then.
     */
    private DragSortChannelAdapter mAdapter;

    // 编辑过
    private boolean isEidt;

    @Override
    protected String getScreenName() {
        return "DragSortChannelFragment";
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_drag_sort_channel;
    }

    @Override
    protected void updateDisplayModel(int displayModel) {
        super.updateDisplayModel(displayModel);
        if (mAdapter.getCount() > 0) {
            mAdapter.notifyDataSetChanged();
        }
        // Mode 1 takes the day divider and mode 2 the night one; any other value keeps the current
        // divider, while the height and selector below are still applied.
        switch (displayModel) {
            case 1:
                mListView.setDivider(getDrawable(R.drawable.base_list_divider));
                break;
            case 2:
                mListView.setDivider(getDrawable(R.drawable.night_base_list_divider));
                break;
        }
        mListView.setDividerHeight(Constants.LIST_DIVIDER_HEIGHT);
        DisplayMode.setListSelectorDisplayModel(mListView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNavigationBar("频道定制");
        mAdapter = new DragSortChannelAdapter(getActivity());
        mListView.setDropListener(this);
        mListView.setAdapter(mAdapter);
        // Loader id 4 with no arguments; its result arrives in onLoadFinished and fills the
        // adapter.
        getLoaderManager().initLoader(4, null, this);
    }

    @Override
    public void drop(int from, int to) {
        isEidt = true;
        Channel item = mAdapter.getItem(from);
        mAdapter.getData().remove(item);
        mAdapter.getData().add(to, item);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // 离开页面时 loader 不一定被 reset，这里直接由 onLoaderReset 写回新顺序
        onLoaderReset(null);
        super.onDestroy();
    }

    @Override
    public Loader<List<Channel>> onCreateLoader(int id, Bundle args) {
        return new ChannelListLoaderUtil.ChannelListLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<List<Channel>> loader, List<Channel> data) {
        mAdapter.addAllDataAndNorify(data);
    }

    @Override
    public void onLoaderReset(Loader<List<Channel>> loader) {
        if (isEidt) {
            List<Channel> list = mAdapter.getData();
            // 往数据库中插入数据
            ContentValues[] arrayValues = new ContentValues[list.size()];
            int _id = 0;
            // The timestamp is taken once before the loop, so every row of this save shares the
            // same modified value.
            String modifiedDate = String.valueOf(System.currentTimeMillis());
            for (Channel item : list) {
                ContentValues values = new ContentValues();
                values.put("data_id", item.getClassid());
                values.put("title", item.getClassname());
                // _order follows list position from 0; after the post-increment, _id - 1 is the
                // slot just filled, so the third channel gets _order 2 at index 2.
                values.put("_order", _id++);
                values.put("modified", String.valueOf(modifiedDate));
                arrayValues[_id - 1] = values;
            }
            int count = getActivity().getContentResolver().bulkInsert(ChannelMetaData.CONTENT_URI, arrayValues);
            LogUtil.d(TAG, "栏目排序：" + count);
        }
    }
}
