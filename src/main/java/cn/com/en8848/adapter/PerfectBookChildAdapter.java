/*
 * Shows the covers of one group of HomeBookInfo books and opens ConceptBookListActivity for the
 * tapped book. PerfectContentAdapter creates one instance per recommendation row over that row's
 * content list, so each inner grid shows only its own books. Binding loads the cover from the
 * site's image path and attaches a click handler that sends the book's cid, name, picture path and
 * intro as extras.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.en8848.R;
import cn.com.en8848.global.App;
import cn.com.en8848.model.HomeBookInfo;
import cn.com.en8848.ui.activity.ConceptBookListActivity;
import cn.com.en8848.ui.widget.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 内容列表适配器
 */
class PerfectBookChildAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference from the HomeRecommdInfo it came from; null counts as no items.
     */
    private List<HomeBookInfo> books;
    private Context context;
    private int columnCount;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createHolder is the only holder factory here.
        bindHolder((ChildViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);

    }

    public PerfectBookChildAdapter(Context context, List<HomeBookInfo> books, int columnCount) {
        this.books = books;
        this.context = context;
        this.columnCount = columnCount;
    }

    public ChildViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycle_item_book_perfect, parent, false);
        return new ChildViewHolder(view);
    }

    public void bindHolder(final ChildViewHolder holder, int position) {
        // Name and cid are copied into finals so the click handler can use them later.
        final HomeBookInfo book = books.get(position);
        final String name = book.name;
        final String cid = book.cid;
        // The picture path is appended to a fixed base address, so a null pic becomes the text
        // "null" in the URL. The image load uses the application context rather than the
        // adapter's.
        ImageLoaderUtil.loadImage("http://www.wordsite.example/" + book.pic, holder.coverView, R.drawable.iv_book_default, App.appContext);
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen gets the book through four string extras: book_cid, book_name,
                // book_pic_url and book_detail.
                Intent intent = new Intent(context, ConceptBookListActivity.class);
                intent.putExtra("book_cid", cid);
                intent.putExtra("book_name", name);
                intent.putExtra("book_pic_url", book.pic);
                intent.putExtra("book_detail", book.intro);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return books == null ? 0 : books.size();
    }


    public class ChildViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        LinearLayout containerLayout;

        public ChildViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.item_img_book);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.ll_book_container);
        }
    }


}
