/*
 * Shows reward entries from the reward_list_item layout, with each row giving a nickname and a
 * total amount. When showRank is set, each row also shows a rank derived from its position and a
 * reward count. onCreateViewHolder and onBindViewHolder forward to createHolder and bindHolder,
 * whose cast to MyViewHolder holds because createHolder is the only factory.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.RewardListInfo;

import java.util.List;

public class RewardItemFragmentAdapter extends RecyclerView.Adapter {
    private List<RewardListInfo> rewards;
    private Context context;
    /**
     * Fixed at construction; it picks between the ranked and the plain row form for every row.
     */
    private boolean showRank;

    public RewardItemFragmentAdapter(List<RewardListInfo> rewards, Context context, boolean showRank) {
        this.rewards = rewards;
        this.context = context;
        this.showRank = showRank;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder((MyViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);

    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.reward_list_item, parent, false);
        return new MyViewHolder(view);
    }

    public void bindHolder(MyViewHolder holder, int position) {
        RewardListInfo info = rewards.get(position);

        if (showRank) {
            holder.orderView.setVisibility(View.VISIBLE);
            // The rank is position plus one, so the first row shows "1" and the tenth shows "10".
            holder.orderView.setText("" + (position + 1));
            holder.countView.setVisibility(View.VISIBLE);
            // The reward count is shown after a label, as in "打赏次数:3".
            holder.countView.setText("打赏次数:" + info.times);
        } else {
            // INVISIBLE keeps the rank's space so names stay aligned, while GONE removes the count
            // from the layout.
            holder.orderView.setVisibility(View.INVISIBLE);
            holder.countView.setVisibility(View.GONE);
        }

        holder.nameView.setText(info.nick);
        // The amount gets a yuan suffix, so a total of 5 shows "5元".
        holder.moneyView.setText(info.total + "元");
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return rewards == null ? 0 : rewards.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView orderView;
        TextView nameView;
        TextView countView;
        TextView moneyView;


        MyViewHolder(View itemView) {
            super(itemView);
            orderView = (TextView) itemView.findViewById(R.id.tv_order);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            countView = (TextView) itemView.findViewById(R.id.tv_count);
            moneyView = (TextView) itemView.findViewById(R.id.tv_money);

        }
    }
}
