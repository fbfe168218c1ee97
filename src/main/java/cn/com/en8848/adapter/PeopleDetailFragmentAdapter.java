/*
 * Shows AttendUserInfo users as rows of nickname, sign-in day count and score, using the
 * score_sort layout. onCreateViewHolder and onBindViewHolder forward to createHolder and
 * bindHolder; the cast to MyViewHolder holds because createHolder is the only factory. Tapping a
 * row passes the user and its position to an optional listener. The list is kept by reference, so
 * the caller's changes appear once the RecyclerView is notified.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.AttendUserInfo;

import java.util.List;

public class PeopleDetailFragmentAdapter extends RecyclerView.Adapter {
    private List<AttendUserInfo> users;
    private Context context;
    /**
     * Optional; taps on rows do nothing while it is null.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;
    private boolean showRank;

    public PeopleDetailFragmentAdapter(List<AttendUserInfo> users, Context context, boolean showRank) {
        this.users = users;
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
        View view = LayoutInflater.from(context).inflate(R.layout.score_sort, parent, false);
        return new MyViewHolder(view);
    }

    public void bindHolder(MyViewHolder holder, final int position) {
        // Indexes the list directly, so position has to be below getItemCount.
        final AttendUserInfo user = users.get(position);

        // Prepending an empty string turns any nick into text; a null nick shows as "null".
        holder.nameView.setText("" + user.nick);
        holder.dayView.setText("签到天数:" + user.days);
        holder.scoreView.setText(user.count);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is the one captured at bind time, not looked up again when
                    // tapped.
                    itemClickListener.onItemClick(v, user, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return users == null ? 0 : users.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView scoreView;
        TextView dayView;


        MyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            scoreView = (TextView) itemView.findViewById(R.id.tv_score);
            dayView = (TextView) itemView.findViewById(R.id.tv_day);
        }
    }

    /**
     * RecyclerView 自定义Item事件接口回调
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * 自定义RecyclerView的Item点击事件回调
         */
        void onItemClick(View view, Object data, int pos);
    }
}
