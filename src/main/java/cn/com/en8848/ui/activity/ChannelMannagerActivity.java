/*
 * Channel management screen built wholly in loadData: it fills two lists with numbered entries,
 * lays them out in a four-column grid with an ItemTouchHelper attached for dragging, and shows a
 * toast when the adapter reports an item click. The other hooks are empty.
 */
package cn.com.en8848.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import cn.com.en8848.R;
import cn.com.en8848.adapter.ChannelAdapter;
import cn.com.en8848.ui.widget.views.channel.ChannelEntity;
import cn.com.en8848.ui.widget.views.channel.ItemDragHelperCallback;
import cn.com.en8848.utils.Toastutil;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理
 */

public class ChannelMannagerActivity extends BaseActivity {


    RecyclerView recyclerView;

    @Override
    protected void loadData() {
        final List<ChannelEntity> firstList = new ArrayList<>();
        final List<ChannelEntity> secondList = new ArrayList<>();
        // Entries get their index as name, so the first list holds "0" to "17" and the second "0"
        // to "19".
        for (int i=0;i<18;i++){
            ChannelEntity channelEntity = new ChannelEntity();
            channelEntity.channelName=i+"";
            firstList.add(channelEntity);
        }
        for (int i=0;i<20;i++){
            ChannelEntity channelEntity = new ChannelEntity();
            channelEntity.channelName=i+"";
            secondList.add(channelEntity);
        }

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        ItemDragHelperCallback itemDragHelperCallback = new ItemDragHelperCallback();
        // The helper is attached to the list and also handed to the adapter below.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        final ChannelAdapter adapter = new ChannelAdapter(this, itemTouchHelper, firstList, secondList);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With four spans, items of type 1 or 3 sit four to a row, while any other type
                // fills a whole row by itself.
                int viewType = adapter.getItemViewType(position);
                // 类型 1 和 3 的条目占一格，其余条目占满一行
                return (viewType == 1||viewType==3) ? 1 : 4;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnMyChannelItemClickListener(new ChannelAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                int mySize = adapter.getMyChannelItems().size();
                int otherSize = adapter.getOtherChannelItems().size();
                // The name comes from firstList by the click position and the sizes from the
                // adapter, joined with no separator; position 2 with sizes 18 and 20 gives
                // "21820".
                Toastutil.show(ChannelMannagerActivity.this,firstList.get(position).channelName+""+mySize+""+otherSize);
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel;
    }
}
