/*
 * Shows one row per day, with the date as the title and an empty time field.
 */
package cn.com.en8848.ui.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.model.DailyList;
import cn.com.en8848.ui.base.BaseAdapter;

/**
 * 精编版往期列表：每天一行
 */
public class PreviousListAdapter extends BaseAdapter<DailyList> {

    public PreviousListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_old_text_item, parent, false);
        }
        DailyList item = getItem(position);
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        // The date string goes in the title slot. The time slot is emptied below, so a reused row
        // shows nothing there.
        title.setText(item.getNewstime());
        DisplayMode.setTitleDisplayModel(mContext, title);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText("");
        return convertView;
    }
}
