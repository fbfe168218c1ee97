package cn.com.en8848.ui.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.model.Channel;
import cn.com.en8848.ui.base.BaseAdapter;

/**
 * 频道定制：可拖动排序的栏目列表，按住右侧把手拖动
 */
public class DragSortChannelAdapter extends BaseAdapter<Channel> {

    public DragSortChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_old_text_item, parent, false);
            convertView.findViewById(R.id.drag_handle).setVisibility(View.VISIBLE);
        }
        Channel item = getItem(position);
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        title.setText(item.getClassname());
        DisplayMode.setTitleDisplayModel(mContext, title);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText("");
        return convertView;
    }
}
