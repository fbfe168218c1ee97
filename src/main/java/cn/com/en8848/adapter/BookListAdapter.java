/*
 * Shows a list of books. Each row has the name, the intro and a cover whose address is a fixed
 * site prefix plus the book's pic path, and a tap passes the BookListInfo and its position to the
 * registered listener.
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
import cn.com.en8848.model.BookListInfo;
import cn.com.en8848.ui.widget.imageloader.ImageLoaderUtil;

import java.util.List;

public class BookListAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;
    private Context context;
    private List<BookListInfo> bookList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBook((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBookHolder(parent, viewType);
    }

    public BookListAdapter(Context context, List<BookListInfo> bookList) {
        this.context = context;
        this.bookList = bookList;
    }

    public ViewHolder createBookHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.book_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindBook(ViewHolder holder, final int position) {
        final BookListInfo info = bookList.get(position);

        String name = info.name;
        holder.titleView.setText(name);

        String intro = info.intro;
        // A null intro clears the view.
        holder.detailView.setText(intro == null ? "" : intro);

        // pic is appended as stored with no separator added; a null pic turns into the text "null"
        // at the end of the address.
        String cover = "http://www.books-site.example/" + info.pic;
        ImageLoaderUtil.displayImage(cover, holder.coverView, R.drawable.iv_book_default, context);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the BookListInfo itself as content, with the position captured at bind
                // time.
                itemClickListener.onItemClick(v, info, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return bookList == null ? 0 : bookList.size();
    }

    /**
     * Non-static, so each holder keeps a reference to the adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView detailView;
        ImageView coverView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            detailView = itemView.findViewById(R.id.tv_detail);
            coverView = itemView.findViewById(R.id.iv_book);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    //自定义item点击事件的监听接口
    public interface OnRecyclerViewItemClickListener {
        //每一项的点击事件
        public void onItemClick(View view, Object content, int position);

    }
}
