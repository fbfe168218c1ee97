/*
 * Shows a list of ActInfo entries, one inflated my_act_list_item row each, with the name, a
 * labelled and formatted start time, and an icon chosen by status. Row clicks are forwarded to an
 * optional listener along with the entry and its position. onCreateViewHolder and onBindViewHolder
 * delegate to the public createMyViewHolder and bindViewHolder methods. The cast in
 * onBindViewHolder assumes every holder was created by this adapter.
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

import java.util.List;

public class MymatchFragmentAdapter extends RecyclerView.Adapter {
    private List<ActInfo> actInfos;
    private Context context;

    /**
     * Null until setOnItemClickListener is called; until then, taps do nothing.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public MymatchFragmentAdapter(List<ActInfo> infos, Context context){
        this.actInfos = infos;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    public MyViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_act_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public void bindViewHolder(final MyViewHolder holder, final int position) {
        final ActInfo info = actInfos.get(position);
        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        holder.nameView.setText(""+info.name);
        holder.timeView.setText("开赛时间："+ DateUtil.formatTime(info.act_begin));
        // Statuses -1 and 0 clear the image, so the status view shows no icon. Any
        // status above 3 uses the end icon, the same as 3.
        switch (info.status) {
            case -1:
            case 0:
                holder.statusView.setImageDrawable(null);
                break;
            case 1://报名
                holder.statusView.setImageResource(R.drawable.iv_attending);
                break;
            case 2://开赛
                holder.statusView.setImageResource(R.drawable.iv_gaming);
                break;
            case 3://结束
                holder.statusView.setImageResource(R.drawable.iv_end);
                break;
            default:
                holder.statusView.setImageResource(R.drawable.iv_end);
                break;
        }
        // The listener is read at tap time, so one set after binding still receives clicks. The
        // position is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, info, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return actInfos == null ? 0 : actInfos.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView,timeView;
        ImageView statusView;

        MyViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.my_act_name);
            timeView = (TextView) view.findViewById(R.id.my_act_time);
            statusView = (ImageView) view.findViewById(R.id.iv_status);
        }
    }

    /**
     * Receives the tapped row view, its ActInfo as Object, and the bound position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view,Object data,int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
