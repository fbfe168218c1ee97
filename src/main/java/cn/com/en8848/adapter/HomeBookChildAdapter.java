/*
 * Shows books in a RecyclerView in one of two layouts, chosen once by the constructor's viewType.
 * In layout 0 a row shows the cover and title; layout 1 adds the read count and added time. This
 * field, not the view type RecyclerView passes in, decides both the layout inflated and the views
 * the holder looks up, so the two always agree. Tapping a row opens ConceptBookListActivity with
 * the book's cid, name, picture path and intro as extras.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.global.App;
import cn.com.en8848.model.HomeBookInfo;
import cn.com.en8848.ui.activity.ConceptBookListActivity;
import cn.com.en8848.ui.widget.imageloader.ImageLoaderUtil;

import java.util.List;

class HomeBookChildAdapter extends RecyclerView.Adapter<HomeBookChildAdapter.ChildViewHolder> {
    private List<HomeBookInfo> items;
    private Context context;
    /**
     * Shared by every row: 0 selects recycle_item_book and 1 selects recycle_item_book_type2.
     */
    private int viewType;


    public HomeBookChildAdapter(Context context, List<HomeBookInfo> items, int viewType) {
        this.items = items;
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        ChildViewHolder holder = null;
        // The layout is chosen by the field this.viewType; the parameter of the same name is not
        // consulted.
        if (this.viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.recycle_item_book, parent, false);
            holder = new ChildViewHolder(view);
        } else if (this.viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.recycle_item_book_type2, parent, false);
            holder = new ChildViewHolder(view);
        }


        return holder;
    }


    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        final HomeBookInfo bookInfo = items.get(position);
        // Copied to finals so the click listeners below can capture them.
        final String name = bookInfo.name;
        final String cid = bookInfo.cid;

        // The cover URL is a fixed site prefix joined with the book's relative pic path. Loading
        // uses App.appContext instead of the adapter's context.
        ImageLoaderUtil.loadImageWithContext("http://www.booksite.example/" + bookInfo.pic, holder.coverImage, R.drawable.iv_book_default, App.appContext);//设置图片
        // Layout 0 takes clicks on its LinearLayout container and layout 1 on its RelativeLayout
        // container. Both send the same four extras.
        if (viewType == 0) {
            holder.titleView.setText(name);
            holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ConceptBookListActivity.class);
                    intent.putExtra("book_cid", cid);
                    intent.putExtra("book_name", name);
                    intent.putExtra("book_pic_url", bookInfo.pic);
                    intent.putExtra("book_detail", bookInfo.intro);

                    context.startActivity(intent);
                }
            });
        } else {
            holder.titleView.setText(name);
            // onclick and addtime are shown as stored in the entry, with no formatting.
            holder.readCountView.setText(bookInfo.onclick);
            holder.timeView.setText(bookInfo.addtime);
            holder.detailContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ConceptBookListActivity.class);
                    intent.putExtra("book_cid", cid);
                    intent.putExtra("book_name", name);
                    intent.putExtra("book_pic_url", bookInfo.pic);
                    intent.putExtra("book_detail", bookInfo.intro);
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Inner, not static, so it can read the adapter's viewType. Both layouts share the ids
     * item_img_book, tv_title and ll_book_container, but ll_book_container is a LinearLayout in
     * layout 0 and a RelativeLayout in layout 1, so the cast must match the layout.
     */
    public class ChildViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleView;
        TextView timeView;
        TextView readCountView;
        TextView introView;
        RelativeLayout detailContainer;
        LinearLayout containerLayout;

        public ChildViewHolder(View itemView) {
            super(itemView);
            if (viewType == 0) {
                coverImage = (ImageView) itemView.findViewById(R.id.item_img_book);
                titleView = (TextView) itemView.findViewById(R.id.tv_title);
                containerLayout = (LinearLayout) itemView.findViewById(R.id.ll_book_container);
            } else {
                coverImage = (ImageView) itemView.findViewById(R.id.item_img_book);
                titleView = (TextView) itemView.findViewById(R.id.tv_title);
                timeView = (TextView) itemView.findViewById(R.id.tv_home_time);
                readCountView = (TextView) itemView.findViewById(R.id.tv_home_readcount);
                titleView = (TextView) itemView.findViewById(R.id.tv_title);
                introView = (TextView) itemView.findViewById(R.id.tv_intro);
                detailContainer = (RelativeLayout) itemView.findViewById(R.id.ll_book_container);
            }
        }


    }
}
