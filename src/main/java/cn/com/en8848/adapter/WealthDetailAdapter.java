/*
 * Binds each WealthDetailInfo to a row of the given layout, handing its nick to tv_name and its
 * wealth text to tv_counts.
 */
package cn.com.en8848.adapter;

import android.content.Context;

import cn.com.en8848.R;
import cn.com.en8848.model.WealthDetailInfo;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 智积分明细adapter
 *
 */
public class WealthDetailAdapter extends CommonAdapter<WealthDetailInfo> {


    public WealthDetailAdapter(Context context, int layoutId, List<WealthDetailInfo> wealthList) {
        super(context, layoutId, wealthList);
    }


    @Override
    protected void a(ViewHolder holder, WealthDetailInfo info, int position) {
        String wealth = info.wealth;
        // Concatenating with an empty string turns a null nick into the text "null" rather than
        // passing null on.
        holder.a(R.id.tv_name, info.nick + "");
        holder.a(R.id.tv_counts, wealth);
    }
}
