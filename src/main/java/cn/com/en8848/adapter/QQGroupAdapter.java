/*
 * Binds group rows through CommonAdapter, which inflates layoutId for each item. Every row gets
 * the same fixed label in add_group, whatever its QqGroupInfo holds.
 */
package cn.com.en8848.adapter;

import android.content.Context;

import cn.com.en8848.R;
import cn.com.en8848.model.QqGroupInfo;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class QQGroupAdapter extends CommonAdapter<QqGroupInfo> {

    public QQGroupAdapter(Context context, int layoutId, List<QqGroupInfo> list) {
        super(context, layoutId, list);

    }

    @Override
    protected void convert(ViewHolder holder, QqGroupInfo info, int position) {
        holder.setText(R.id.add_group, "商务英语交流群");
    }
}
