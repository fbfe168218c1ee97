/*
 * Renders a ranking list in RecyclerView rows, each showing rank, user name and a score with the 分
 * suffix. The score is taken from total or avg according to showTotal, which is fixed at
 * construction. The rank is the row position plus one, so the list order is the ranking. The first
 * three rows show a medal image in place of the rank number.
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
import cn.com.en8848.model.TianTiInfo;

import java.util.List;

/**
 * 天梯实体adapter
 *
 */
public class TiantiItemFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TianTiInfo> items;
    private Context context;
    private boolean showTotal;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder instances.
        bindViewHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    public TiantiItemFragmentAdapter(List<TianTiInfo> items, Context context, boolean showTotal) {
        this.items = items;
        this.context = context;
        this.showTotal = showTotal;

    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int type) {
        MyViewHolder holder;
        View view = LayoutInflater.from(context).inflate(R.layout.tianti_list_item, parent, false);
        holder = new MyViewHolder(view);
        return holder;
    }

    public void bindViewHolder(MyViewHolder holder, int position) {
        TianTiInfo info = items.get(position);
        // Position 0 is rank 1. The number is set even for medal rows, where it is hidden below.
        holder.tvOrder.setText((position + 1) + "");
        holder.tvName.setText(info.username);
        if (showTotal) {//总分排行榜
            holder.tvMoney.setText(info.total + "分");
        } else {//平均分排行榜
            holder.tvMoney.setText(info.avg + "分");
        }
        // Each branch sets both views' visibility because holders are recycled: a row reused from
        // a medal row must show its number again and hide the image.
        if (position == 0) {//奖牌
            holder.ivOrder.setVisibility(View.VISIBLE);
            holder.tvOrder.setVisibility(View.GONE);
            holder.ivOrder.setBackgroundResource(R.drawable.order_1);
        } else if (position == 1) {
            holder.ivOrder.setVisibility(View.VISIBLE);
            holder.tvOrder.setVisibility(View.GONE);
            holder.ivOrder.setBackgroundResource(R.drawable.order_2);
        } else if (position == 2) {
            holder.ivOrder.setVisibility(View.VISIBLE);
            holder.tvOrder.setVisibility(View.GONE);
            holder.ivOrder.setBackgroundResource(R.drawable.order_3);
        } else {//数字
            holder.tvOrder.setVisibility(View.VISIBLE);
            holder.ivOrder.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView tvOrder;
        final TextView tvName;
        final TextView tvMoney;
        final ImageView ivOrder;

        MyViewHolder(View view) {
            super(view);
            tvOrder = (TextView) view.findViewById(R.id.tv_order);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            ivOrder = (ImageView) view.findViewById(R.id.iv_order);
        }
    }
}
