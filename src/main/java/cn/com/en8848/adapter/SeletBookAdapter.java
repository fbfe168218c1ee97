/*
 * Shows textbooks grouped under titles in one flat RecyclerView list. Each SelectBookInfo group
 * adds getItemCount() positions: getItemCount sums these, getItemAt maps a flat position to an
 * item inside its group, and getItemViewType marks the first position of each group as a title
 * (type 0) and the rest as books (type 1). onCreateViewHolder picks the layout by type, and
 * onBindViewHolder casts the mapped item to String for titles and to BookInfo for books. With a
 * GridLayoutManager, onAttachedToRecyclerView makes titles span a full row.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.BookInfo;
import cn.com.en8848.model.SelectBookInfo;
import cn.com.en8848.ui.widget.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 选择教材adapter
 */
public class SeletBookAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SelectBookInfo> items;
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public SeletBookAdapter(List<SelectBookInfo> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Only a GridLayoutManager gets a span lookup; other layout managers keep their own
        // sizing.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The lookup calls getItemViewType at layout time, so it follows later data changes
            // without being set again; with a span count of 3, each title takes 3 cells and each
            // book takes 1.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 头部占满整行
                    return getItemViewType(position) == 0 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * 设置ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // vh stays null for any type other than 0 or 1; getItemViewType returns only those two.
        RecyclerView.ViewHolder vh = null;
        View view;
        switch (viewType) {
            case 0: // titile view holder
                view = LayoutInflater.from(context).inflate(R.layout.select_book_title, viewGroup, false);
                vh = new ViewHolderTitle(view);
                break;
            case 1: // item view holder
                view = LayoutInflater.from(context).inflate(R.layout.select_book_content, viewGroup, false);
                vh = new ViewHolderContent(view);
                break;
        }

        return vh;
    }

    /**
     * adapter利用ViewHolder绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Title and book rows are told apart by holder class, which matches the layout chosen in
        // onCreateViewHolder.
        if (holder instanceof ViewHolderTitle) // title holder
        {
            // Offset 0 in a group is a title position, and its item is cast to String.
            String title = ((String) getItemAt(position));
            ((ViewHolderTitle) holder).titleView.setText(title);
        }

        if (holder instanceof ViewHolderContent) // content holder
        {
            // The cover path is appended to a fixed base address. getItemAt runs three times for
            // this position, walking the groups each time.
            ImageLoaderUtil.loadImage("http://www.wordsite.example/" + ((BookInfo) getItemAt(position)).book_img, ((ViewHolderContent) holder).coverView);
            String book_name = ((BookInfo) getItemAt(position)).book_name;
            // A null or empty name falls back to a generic textbook label.
            if (book_name != null && !book_name.isEmpty()) {
                ((ViewHolderContent) holder).nameView.setText(book_name);
            } else
                ((ViewHolderContent) holder).nameView.setText("教材");

            // Listeners are attached only if a listener was set before this bind, so one set later
            // reaches only rows bound after it.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getItemAt runs again at click time, with the position captured at bind,
                        // against the list as it is then.
                        itemClickListener.onItemClick(view, (BookInfo) getItemAt(position), position);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        itemClickListener.onItemLongClick(view, (BookInfo) getItemAt(position), position);
                        // Returning true consumes the long press, so the click handler does not
                        // also fire.
                        return true;
                    }
                });
            }
        }
    }

    /*
    * 返回指定位置item的类型：0 为头部，1 为内容
    */
    @Override
    public int getItemViewType(int position) {
        int viewType = 1;

        // A null list or a negative position is treated as a book row.
        if (items == null ||
                position < 0 ||
                position > getItemCount())  // 所在分组不存在
            return 1;

        // tempCnt is the flat position where the current group starts, and modelCount is the
        // offset into that group. With groups of sizes 3 and 4, position 3 gives offset 3 in the
        // first group (no match, tempCnt becomes 3), then offset 0 in the second, so it is the
        // second group's title.
        int tempCnt = 0;
        for (SelectBookInfo group : items) {
            int itemCnt = group.getItemCount();

            int modelCount = position - tempCnt;
            // Only an offset of exactly zero gives a title. Every other path leaves type 1, and
            // the loop continues only to find a later group that starts here.
            if (modelCount == 0) {
                viewType = 0;
                break;
            } else if ((modelCount > 0) && (modelCount < group.getItemCount() - 1)) {
                viewType = 1;
                break;

            } else {
                viewType = 1;
            }
            tempCnt += itemCnt;
        }

        return viewType;
    }

    /*
    * 返回item总数
    */
    @Override
    public int getItemCount() {
        // Each group's count includes its title entry, because getItemAt also serves offset 0 from
        // the group.
        int totalCount = 0;

        if (items != null) {
            for (SelectBookInfo group : items) {
                totalCount += group.getItemCount();
            }
        }

        return totalCount;
    }

    /*
    * 返回指定位置的item id
    */
    @Override
    public long getItemId(int position) {
        // Ids equal flat positions, so an item's id changes when entries before it are added or
        // removed.
        return position;
    }

    /**
     * Returns the title String at a group's offset 0 and a BookInfo elsewhere, as the binding
     * casts expect. With sizes 3 and 4, position 5 fails offset 5 < 3, then gives offset 2 in the
     * second group and returns getitem(2).
     */
    public Object getItemAt(int position) {
        if (items == null ||
                position < 0 ||
                position > getItemCount())  // 所在分组不存在
            return null;

        int tempCnt = 0;
        for (SelectBookInfo group : items) {
            int itemCnt = group.getItemCount();

            int modelCount = position - tempCnt;
            if (modelCount < itemCnt) {
                return group.getitem(modelCount);
            }

            tempCnt += itemCnt;
        }

        // Reached when the position is at or past the total of all group counts.
        return null;
    }

    /*
    *   内容布局ViewHolder
    */
    public static class ViewHolderContent extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView coverView;

        public ViewHolderContent(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.tv_book_title);
            coverView = (ImageView) v.findViewById(R.id.iv_select_book_bg);
        }
    }

    /*
    *   头布局ViewHolder
    */
    public static class ViewHolderTitle extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ViewHolderTitle(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.tv_select_book_title);
        }
    }

    /*
    *   设置Item点击监听
    */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        // Must be called before rows are bound for taps to reach the listener.
        this.itemClickListener = listener;
    }

    /*
    *  RecyclerView 自定义Item事件接口回调
    */
    public interface OnRecyclerViewItemClickListener {
        /**
         * 自定义RecyclerView的Item点击事件回调
         */
        void onItemClick(View view, Object data, int pos);

        /**
         * 自定义RecyclerView的Item长按事件回调
         */
        void onItemLongClick(View view, Object data, int pos);

    }

}
