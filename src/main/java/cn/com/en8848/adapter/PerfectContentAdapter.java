/*
 * Lists recommendation groups, each with a title above a nested grid of its books. Every bind
 * builds a new PerfectBookChildAdapter over that group's content and a new four-column
 * GridLayoutManager, then sets both on the row's inner RecyclerView. A recycled row therefore
 * drops its previous inner adapter and layout.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.HomeRecommdInfo;

import java.util.List;

public class PerfectContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HomeRecommdInfo> rows;
    private Context context;

    public PerfectContentAdapter(Context context, List<HomeRecommdInfo> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context; the stored context is used only for the inner
        // adapter and grid.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.perfect_recycle_item_book_container, parent, false);
        return new HolderContent(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderview, int position) {
        HolderContent holder = (HolderContent) holderview;
        final HomeRecommdInfo info = rows.get(position);
        holder.titleView.setText(info.name);
        // The third argument passes 0 as the column count.
        PerfectBookChildAdapter adapter = new PerfectBookChildAdapter(context, info.content, 0);
        // Four columns: a group of 10 books fills two full rows and two cells of a third.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        holder.bookList.setLayoutManager(layoutManager);
        holder.bookList.setAdapter(adapter);

    }


    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return rows == null ? 0 : rows.size();
    }

    private class HolderContent extends RecyclerView.ViewHolder {
        TextView titleView;
        RecyclerView bookList;

        HolderContent(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_recommod_title);
            bookList = (RecyclerView) view.findViewById(R.id.recy_book_container);

        }
    }
}
