/*
 * Fills list rows with lottery records: for each record, its time and title are handed to the
 * holder under the ids tv_lottery_time and tv_lottery_title, inside the row layout the caller
 * supplies.
 */
package cn.com.en8848.adapter;

import android.content.Context;

import cn.com.en8848.R;
import cn.com.en8848.model.UserGetLottery;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LotteryRecordAdapter extends CommonAdapter<UserGetLottery> {

    public LotteryRecordAdapter(Context context, int layoutId, List<UserGetLottery> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void a(ViewHolder holder, UserGetLottery userGetLottery, int position) {
        holder.a(R.id.tv_lottery_time,userGetLottery.time);
        holder.a(R.id.tv_lottery_title,userGetLottery.title);
    }
}
