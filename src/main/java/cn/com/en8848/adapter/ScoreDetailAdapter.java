/*
 * Each SimpleWordInfo row shows its content text and its score followed by " 分", so a score of 3
 * reads "3 分". CommonAdapter inflates the layout given to the constructor and calls convert for
 * each row.
 */
package cn.com.en8848.adapter;

import android.content.Context;

import cn.com.en8848.R;
import cn.com.en8848.model.SimpleWordInfo;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ScoreDetailAdapter extends CommonAdapter<SimpleWordInfo> {

    public ScoreDetailAdapter(Context context, int layoutId, List<SimpleWordInfo> list) {
        super(context, layoutId, list);

    }

    @Override
    protected void convert(ViewHolder holder, SimpleWordInfo info, int position) {
        holder.setText(R.id.score_detail_content, info.content);
        holder.setText(R.id.score_detail_score, info.score + " 分");
    }
}
