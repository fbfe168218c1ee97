/*
 * Draws the same channel rows as its parent and also shows the drag handle on each row.
 */
package cn.com.en8848.ui.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.en8848.R;

/**
 * 频道定制：可拖动排序的栏目列表，按住右侧把手拖动（行同 ChannelMainAdapter，多显示把手）
 */
public class DragSortChannelAdapter extends ChannelMainAdapter {

    public DragSortChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Set on every bind, so a reused row still shows the handle. The row layout must contain
        // drag_handle.
        view.findViewById(R.id.drag_handle).setVisibility(View.VISIBLE);
        return view;
    }
}
