/*
 * Each search result row shows a ContentInfo's title and the name of its parent class, in the
 * layout passed to CommonAdapter, which calls convert for each row.
 */
package cn.com.en8848.adapter;

import android.content.Context;

import cn.com.en8848.R;
import cn.com.en8848.model.ContentInfo;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchAdapter extends CommonAdapter<ContentInfo> {

    public SearchAdapter(Context context, int layoutId, List<ContentInfo> list) {
        super(context, layoutId, list);

    }

    @Override
    protected void convert(ViewHolder holder, ContentInfo info, int position) {

        holder.setText(R.id.tv_title, info.title);
        holder.setText(R.id.tv_pcname, info.pclassname);
    }


}
