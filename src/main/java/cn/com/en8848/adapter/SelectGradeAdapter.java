/*
 * Each row shows one grade string in tv_grade, using the layout that CommonAdapter inflates from
 * the constructor argument.
 */
package cn.com.en8848.adapter;

import android.content.Context;

import cn.com.en8848.R;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelectGradeAdapter extends CommonAdapter<String> {

    public SelectGradeAdapter(Context context, int layoutId, List<String> list) {
        super(context, layoutId, list);

    }

    @Override
    protected void convert(ViewHolder holder, String grade, int position) {
        holder.setText(R.id.tv_grade, grade);
    }
}
