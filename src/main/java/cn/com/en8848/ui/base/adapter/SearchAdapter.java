/*
 * Binds each search result into a SearchItem row.
 */
package cn.com.en8848.ui.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.en8848.model.News;
import cn.com.en8848.ui.base.BaseAdapter;
import cn.com.en8848.ui.base.view.cell.SearchItem;

/**
 * 搜索结果列表
 */
public class SearchAdapter extends BaseAdapter<News> {

    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a SearchItem. Otherwise, including when it is
        // null, a new one is made.
        SearchItem item = convertView instanceof SearchItem ? (SearchItem) convertView : new SearchItem(mContext);
        item.setData(getItem(position));
        return item;
    }
}
