/*
 * Lists downloadable contents, each row with a title and a checkbox. Each row's check state is
 * kept in a map keyed by list position, which callers read through getCheckedStates. A row whose
 * content already has a local MP3, as judged by CommonUtil.hasNativeMp3, is shaded, shown checked,
 * made unclickable and stored as false in the map. Clicks and long clicks go to the listener from
 * setItemClickListener, which must be set before any row is tapped.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.utils.CommonUtil;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.List;

public class DownAllRecAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<ContentInfo> contents;
    /**
     * Static, so all instances share it and each constructor call replaces it with a fresh map.
     */
    private static HashMap<Integer, Boolean> checkedStates;


    public DownAllRecAdapter(Context context, List<ContentInfo> contents) {
        this.context = context;
        this.contents = contents;

        // Starts every position unchecked. contents must be non-null here, and every bound
        // position needs an entry, because binding unboxes the stored value.
        checkedStates = new HashMap<>();
        for (int i = 0; i < this.contents.size(); i++) {
            checkedStates.put(i, false);
        }

    }


    @Override
    public int getAdapterItemCount() {
        return contents == null ? 0 : contents.size();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        ViewHolderDown holder = new ViewHolderDown(view);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {

        View view = LayoutInflater.from(context).inflate(R.layout.down_all_item, parent, false);
        ViewHolderDown holder = new ViewHolderDown(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderDown, final int position, boolean isItem) {
        ViewHolderDown holder = (ViewHolderDown) holderDown;
        final ContentInfo info = contents.get(position);
        if (info != null && info.title != null && info.classname != null) {
            // Removes the category name from the title, so the title "Unit 1 News" with classname
            // "News" shows "Unit 1 ".
            String s = info.title.replace(info.classname, "");
            holder.titleView.setText(s);
        }

        // Set before the setChecked calls below, so those calls also write into checkedStates
        // through it; for a local-MP3 row the explicit put of false then overrides that. Replacing
        // the listener first also stops a recycled holder's old listener from writing to the
        // previous row's position.
        holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    checkedStates.put(position, isChecked);
                } else {
                    checkedStates.put(position, false);
                }
            }
        });

        if (CommonUtil.hasNativeMp3(info)) {
            holder.itemView.setClickable(false);
            holder.itemView.setBackgroundResource(R.color.black10);
            holder.checkBox.setChecked(true);
            holder.checkBox.setClickable(false);
            checkedStates.put(position, false);
        } else {
            holder.itemView.setBackgroundResource(R.color.white);
            holder.itemView.setClickable(true);
            // Restores this position's stored state, since a recycled holder may still show
            // another row's check.
            holder.checkBox.setChecked(getCheckedStates().get(position));
            holder.checkBox.setClickable(true);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs itemClickListener to be set, and passes this row's ContentInfo.
                itemClickListener.onItemClick(v, info, position);
            }
        });

        // setOnClickListener makes the view clickable again, so restore the locked state here.
        holder.itemView.setClickable(!CommonUtil.hasNativeMp3(info));

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemClickListener.onItemLongClick(v, info, position);
                return true;
            }
        });


    }


    /**
     * Returns the live shared map, so it reflects every later bind and checkbox change.
     */
    public HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    public static class ViewHolderDown extends RecyclerView.ViewHolder {

        TextView titleView;
        CheckBox checkBox;

        public ViewHolderDown(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_title);
            checkBox = (CheckBox) itemView.findViewById(R.id.down_checkbox);

        }

    }

    private OnRecyclerViewItemClickListener itemClickListener = null;

    public void setItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Object obj, int position);
        void onItemLongClick(View view, Object obj, int position);
    }

}
