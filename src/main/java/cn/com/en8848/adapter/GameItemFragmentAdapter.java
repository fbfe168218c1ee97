/*
 * Shows contest entries (ActInfo) in a RecyclerView, one row per entry, and passes a row tap to a
 * listener set by the caller. Each row shows the prize pool, day count, start date, name, id,
 * deposit, head count and a status icon. The pool and the day count are computed at bind time; the
 * other values are shown as stored in the entry.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.ActInfo;
import cn.com.en8848.utils.DateUtil;
import cn.com.en8848.utils.LogUtil;

import java.util.List;

public class GameItemFragmentAdapter extends RecyclerView.Adapter<GameItemFragmentAdapter.MyViewHolder> {
    private List<ActInfo> actInfos;
    private Context context;
    private boolean isAttending;

    public GameItemFragmentAdapter(List<ActInfo> actInfos, Context context, boolean isAttending) {
        this.actInfos = actInfos;
        this.context = context;
        this.isAttending = isAttending;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.game_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ActInfo actInfo = actInfos.get(position);
        // Rows whose per_price is null get no text, icon or click listener, so a recycled holder
        // keeps what its previous row showed.
        if (((actInfo.per_price != null))) {
            if (actInfo.per_price != null) {
                // per_price arrives as a string and is parsed here, so a non-numeric value throws
                // NumberFormatException. The pool is the deposit times max_person; for example,
                // "20" and 5 give 100.
                int per_price = Integer.parseInt(actInfo.per_price);
                int act_ave_price = per_price * actInfo.max_person;
                String prize = "" + act_ave_price;
                holder.priceView.setText("奖池总额：" + prize + "元");
            }
            // Both dates are formatted first and the day count is taken from the formatted
            // strings. One is added so both ends count; for example, if daysBetween gives 1, the
            // row shows 2.
            String begin_date = DateUtil.formatDashDate(actInfo.act_begin);
            String end_date = DateUtil.formatDashDate(actInfo.act_end);
            int day_count = DateUtil.daysBetween(begin_date, end_date) + 1;

            holder.peopleCountView.setText("目标天数：" + day_count);
            LogUtil.error("act_time", actInfo.act_begin + "act_begin");

            holder.timeView.setText("开始时间：" + begin_date);

            holder.nameView.setText(actInfo.name);
            holder.actIdView.setText("(赛程id：" + actInfo.act_id + ")");
            holder.perPriceView.setText("参赛押金：" + actInfo.per_price + "元/人");

            holder.progressView.setText("参赛进度：" + actInfo.now_person + "/" + actInfo.max_person + " （人）");//当前人数/目标人数
            // Status values other than 1, 2 and 3 set no icon, so the recycled holder's earlier
            // icon stays.
            switch (actInfo.status) {
                case 1://报名中
                    holder.statusIcon.setImageResource(R.drawable.iv_attending);
                    break;
                case 2://比赛中
                    holder.statusIcon.setImageResource(R.drawable.iv_gaming);
                    break;
                case 3://已结束
                    holder.statusIcon.setImageResource(R.drawable.iv_end);
                    break;
            }
            // The listener field is read at click time, so a listener set after binding still gets
            // taps. The entry and the position are captured when the row is bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, actInfo, position);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return actInfos == null ? 0 : actInfos.size();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setOnRecyclerViewItemClickListener is called; until then taps are ignored.
     */
    private OnRecyclerViewItemClickListener listener = null;

    /**
     * Receives the tapped row view, its ActInfo passed as an Object, and the adapter position.
     */
    public interface OnRecyclerViewItemClickListener {
        public void onItemClick(View view, Object object, int position);
    }

    /**
     * Looks up the row's views once, when the holder is created from game_list_item.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView timeView;
        TextView peopleCountView;
        TextView priceView;
        TextView progressView;
        TextView perPriceView;
        TextView actIdView;
        ImageView statusIcon;

        MyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.home_name);
            timeView = (TextView) itemView.findViewById(R.id.home_time);
            perPriceView = (TextView) itemView.findViewById(R.id.home_per_price);
            peopleCountView = (TextView) itemView.findViewById(R.id.home_people_count);
            priceView = (TextView) itemView.findViewById(R.id.home_price);
            progressView = (TextView) itemView.findViewById(R.id.home_progress);
            statusIcon = (ImageView) itemView.findViewById(R.id.home_iv_act);
            actIdView = (TextView) itemView.findViewById(R.id.tv_act_id);

        }
    }
}
