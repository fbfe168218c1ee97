/*
 * Drives one RecyclerView grid that holds two channel lists separated by two header rows. The
 * caller's two lists are used directly as the backing data, so every move is visible to whoever
 * holds them. Adapter positions map as 0 = first header, 1..n = my channels, n+1 = second header,
 * and the rest = recommended channels; getItemViewType, binding and the click handlers all rely on
 * that mapping. The editing flag is toggled from the first header or set by a long press, and it
 * decides what a tap on one of my channels does. onItemMove keeps my channels in step with drag
 * reordering.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.ui.widget.views.channel.ChannelEntity;
import cn.com.en8848.ui.widget.views.channel.OnDragVHListener;
import cn.com.en8848.ui.widget.views.channel.OnItemMoveListener;

import java.util.List;

/**
 * 频道管理：条目依次为 "我的频道"标题(类型0)、我的频道(1)、"频道推荐"标题(2)、推荐频道(3)。
 * 长按我的频道进入编辑并拖动排序(ItemDragHelperCallback 回调 onItemMove)；编辑中点我的频道移到推荐，
 * 点推荐频道加入我的频道；非编辑时点我的频道回调 OnMyChannelItemClickListener(在我的频道中的位置)。
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.Holder> implements OnItemMoveListener {

    private final LayoutInflater inflater;
    private final ItemTouchHelper itemTouchHelper;
    private final List<ChannelEntity> myChannelItems;
    private final List<ChannelEntity> otherChannelItems;
    private boolean editing;
    private OnMyChannelItemClickListener listener;

    public ChannelAdapter(Context context, ItemTouchHelper itemTouchHelper, List<ChannelEntity> myChannelItems, List<ChannelEntity> otherChannelItems) {
        this.inflater = LayoutInflater.from(context);
        this.itemTouchHelper = itemTouchHelper;
        this.myChannelItems = myChannelItems;
        this.otherChannelItems = otherChannelItems;
    }

    @Override
    public int getItemViewType(int position) {
        int my = myChannelItems.size();
        // Example with 3 of my channels: position 0 gives type 0, positions 1 to 3 give type 1,
        // position 4 gives type 2, and position 5 onwards gives type 3.
        return position == 0 ? 0 : position <= my ? 1 : position == my + 1 ? 2 : 3;
    }

    @Override
    public int getItemCount() {
        // The 2 covers the two header rows, so with both lists empty the grid still shows both
        // headers.
        return myChannelItems.size() + otherChannelItems.size() + 2;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holder looks up all four views on either layout, so on each layout the views it lacks
        // stay null; binding touches only the ones that layout has.
        int layout = viewType == 0 || viewType == 2 ? R.layout.item_channel_header : R.layout.item_channel;
        return new Holder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        int type = getItemViewType(position);
        if (type == 0 || type == 2) {
            holder.title.setText(type == 0 ? "我的频道" : "频道推荐");
            // Both headers get the toggle listener, but only the first one shows the edit button.
            holder.edit.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            holder.edit.setText(editing ? "完成" : "编辑");
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setEditing(!editing);
                }
            });
            return;
        }
        final boolean mine = type == 1;
        // The index math mirrors getItemViewType: my rows start at position 1 and recommended rows
        // start at n + 2. For example, with n = 3, position 6 reads otherChannelItems index 1.
        holder.name.setText((mine ? myChannelItems.get(position - 1) : otherChannelItems.get(position - myChannelItems.size() - 2)).channelName);
        holder.delete.setVisibility(mine && editing ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live adapter position is read here instead of the bound one, because moves
                // and drags shift rows without rebinding every holder.
                int pos = holder.getAdapterPosition();
                if (!mine) {
                    // A recommended channel is appended to the end of my channels. A full refresh
                    // is used because the second header and every row after it also shift.
                    myChannelItems.add(otherChannelItems.remove(pos - myChannelItems.size() - 2));
                    notifyDataSetChanged();
                } else if (editing) {
                    // While editing, one of my channels goes to the front of the recommended list.
                    otherChannelItems.add(0, myChannelItems.remove(pos - 1));
                    notifyDataSetChanged();
                } else if (listener != null) {
                    // Outside editing, the listener gets the index within my channels, which is
                    // the adapter position minus the header row.
                    listener.onItemClick(v, pos - 1);
                }
            }
        });
        // Only my channels react to a long press; recommended rows get a null listener.
        holder.itemView.setOnLongClickListener(mine ? new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!editing) {
                    setEditing(true);
                }
                // Edit mode is switched on before the drag begins, so the delete marks show during
                // it. Returning true consumes the long press.
                itemTouchHelper.startDrag(holder);
                return true;
            }
        } : null);
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
    }

    /** 拖动中交换我的频道的位置(适配器位置，含标题行) */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both positions count the header row, so 1 is subtracted from each. For example, a drag
        // from 2 to 3 moves list index 1 to index 2. notifyItemMoved animates the single move
        // instead of rebuilding the grid.
        myChannelItems.add(toPosition - 1, myChannelItems.remove(fromPosition - 1));
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Returns the live backing list that the adapter mutates, not a snapshot.
     */
    public List<ChannelEntity> getMyChannelItems() {
        return myChannelItems;
    }

    public List<ChannelEntity> getOtherChannelItems() {
        return otherChannelItems;
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);
    }

    static class Holder extends RecyclerView.ViewHolder implements OnDragVHListener {
        TextView title, edit, name, delete;

        Holder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.tv_channel_title);
            edit = (TextView) v.findViewById(R.id.tv_channel_edit);
            name = (TextView) v.findViewById(R.id.tv_channel_name);
            delete = (TextView) v.findViewById(R.id.tv_channel_delete);
        }

        /** 拖动中放大显示 */
        @Override
        public void onDragStart() {
            itemView.setScaleX(1.1f);
            itemView.setScaleY(1.1f);
        }

        @Override
        public void onDragEnd() {
            itemView.setScaleX(1f);
            itemView.setScaleY(1f);
        }
    }
}
