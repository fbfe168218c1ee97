/*
 * Fills each list row with a ContentInfo's title, passed to the holder under the id mp3_down_item.
 * The row layout and the list come from the caller.
 */
package cn.com.en8848.adapter;

import android.content.Context;

import cn.com.en8848.R;
import cn.com.en8848.model.ContentInfo;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyMp3DownAdapter extends CommonAdapter<ContentInfo> {

    public MyMp3DownAdapter(Context context, int layoutId, List<ContentInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void a(ViewHolder holder, ContentInfo contentInfo, int position) {
        holder.a(R.id.mp3_down_item,contentInfo.title);
    }
}
