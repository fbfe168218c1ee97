/*
 * Binds each news item into a NewsImgItem row.
 */
package cn.com.en8848.ui.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.en8848.model.News;
import cn.com.en8848.ui.base.BaseAdapter;
import cn.com.en8848.ui.base.view.cell.NewsImgItem;

/**
 * 首页（今日更多）新闻列表
 */
public class HomeAdapter extends BaseAdapter<News> {

    public HomeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a NewsImgItem; null or any other view makes a
        // new one. setData then refreshes every field.
        NewsImgItem item = convertView instanceof NewsImgItem ? (NewsImgItem) convertView : new NewsImgItem(mContext);
        item.setData(getItem(position));
        return item;
    }
}
