/*
 * Shows top-level categories; each row is a title above a nested four-column grid of its child
 * categories, served by CategoryChildAdapter. Every position reports TYPE_CATEGORY, and when the
 * outer RecyclerView uses a GridLayoutManager the span lookup makes each category row fill the
 * full width. The nested grid gets a new adapter and layout manager on every bind, while its
 * divider is added only once per holder.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.CategoryChildInfo;
import cn.com.en8848.model.CategoryItemInfo;

import java.util.List;

public class CategoryRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The only view type this adapter produces; onCreateViewHolder inflates category_item for it.
     */
    public static final int TYPE_CATEGORY = 65281;
    private Context context;
    private List<CategoryItemInfo> categoryList;

    public CategoryRecyAdapter(Context context, List<CategoryItemInfo> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_CATEGORY;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            // Installed only when the outer layout manager is a grid; other managers lay the rows
            // out unchanged.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int result = 1;
                    // TYPE_CATEGORY takes the whole span count (3 of 3 in a three-column grid),
                    // 65283 takes 2 and any other type 1; since getItemViewType always returns
                    // TYPE_CATEGORY, every row here is full width.
                    switch (getItemViewType(position)) {

                        case CategoryRecyAdapter.TYPE_CATEGORY:
                            result = gridManager.getSpanCount();
                            break;

                        case 65283:
                            result = 2;
                            break;

                        default:
                    }
                    return result;
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Other view types get no holder; the null is only logged and then returned.
        switch (viewType) {
            case TYPE_CATEGORY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
                holder = new HolderContent(view);
                break;

            default:
                break;
        }
        if (holder == null) {
            Log.d("error", "viewholder is null");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check skips binding for any holder this adapter did not build.
        if (holder instanceof HolderContent) {
            bindCategory((HolderContent) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return categoryList == null ? 0 : categoryList.size();
    }


    private void bindCategory(HolderContent holder, int position) {
        final CategoryItemInfo item = categoryList.get(position);

        String title = item.classname;
        holder.titleView.setText(title);

        List<CategoryChildInfo> child = item.child;

        // A new child adapter and grid manager are created on each bind, replacing those of a
        // recycled holder.
        CategoryChildAdapter adapter = new CategoryChildAdapter(context, child);

        holder.childRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        // addItemDecoration adds another decoration on every call, so the flag keeps each holder
        // at one divider across rebinds.
        if (!holder.dividerAdded) {
            DividerItemDecoration l = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
            holder.childRecycler.addItemDecoration(l);
            holder.dividerAdded = true;
        }
        holder.childRecycler.setAdapter(adapter);
    }

    private class HolderContent extends RecyclerView.ViewHolder {
        RecyclerView childRecycler;
        TextView titleView;
        /**
         * False on a new holder and set once its divider is added.
         */
        boolean dividerAdded;

        HolderContent(View itemView) {
            super(itemView);
            childRecycler = itemView.findViewById(R.id.recy_child);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

}
