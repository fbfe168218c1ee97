/*
 * Shows past topics as rows of title and publish time in the old text item layout, with the title
 * styled for day or night mode.
 */
package cn.com.en8848.ui.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.model.DailyListData;
import cn.com.en8848.ui.base.BaseAdapter;

/**
 * 往期话题列表：标题与日期
 */
public class PastEventsListAdapter extends BaseAdapter<DailyListData> {

    public PastEventsListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows are fully overwritten below, both title and time.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_old_text_item, parent, false);
        }
        DailyListData item = getItem(position);
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        title.setText(item.getTitle());
        // Applied on every bind, so rows follow a mode switch once the list is redrawn.
        DisplayMode.setTitleDisplayModel(mContext, title);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.getNewstime());
        return convertView;
    }
}
