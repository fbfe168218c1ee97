/*
 * Lists saved sentences grouped under sticky date headers, with each row showing an item's entext
 * and cntext. The override b(ViewGroup, int, boolean) inflates note_sentence_item rows, and a(...)
 * fills them and wires tap and long-press handlers. The header methods derive a numeric id from
 * each item's date and bind a header row that shows that date, so rows sharing an id sit under one
 * header. Positions index sentences directly, with no offset.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.AddSentenceInfo;
import cn.com.en8848.utils.DateUtil;
import cn.com.en8848.utils.LogUtil;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class NoteSentenceHeaderAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {
    private Context context;
    private List<AddSentenceInfo> sentences;

    /**
     * Called without a null check in both handlers, so it must be set before any row is tapped or
     * long-pressed.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public NoteSentenceHeaderAdapter(Context context, List<AddSentenceInfo> sentences){
        this.context = context;
        this.sentences = sentences;
    }

    @Override
    public RecyclerView.ViewHolder b(View view) {
        return createContentHolder(view);
    }

    public ViewHolderContent createContentHolder(View itemView) {
        return new ViewHolderContent(itemView);
    }

    @Override
    public RecyclerView.ViewHolder b(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.note_sentence_item, parent, false);
        ViewHolderContent holder = new ViewHolderContent(view);
        return holder;
    }

    @Override
    public void a(RecyclerView.ViewHolder ViewHolder, final int position, boolean isItem) {
        final AddSentenceInfo info = sentences.get(position);
        ((ViewHolderContent)ViewHolder).enTextView.setText(info.entext);
        ((ViewHolderContent)ViewHolder).cnTextView.setText(info.cntext);

        if (ViewHolder.itemView != null) {
            ViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view,info,position);
                }
            });
            ViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemClickListener.onItemLongClick(view,info,position);
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int b() {
        // A null list reports no items.
        return sentences==null?0:sentences.size();
    }

    // Header id is the item's date as a yyyyMMdd-style number
    @Override
    public long getHeaderId(int position) {
        LogUtil.error("adapter",position+"&&"+ DateUtil.formatDate(sentences.get(position).addTime).replace("-",""));
        // Dashes are stripped and the digits parsed, so same-day items share one id and ids grow
        // with the date. formatDate must return only digits and dashes, or parseLong throws
        // NumberFormatException.
        return Long.parseLong(DateUtil.formatDate(sentences.get(position).addTime).replace("-",""));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_head_time, parent, false);
        HeaderViewHolder holder = new HeaderViewHolder(view);
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header shows the dashed date whose digits form the id returned by getHeaderId.
        String title = DateUtil.formatDate(sentences.get(position).addTime);
        ((HeaderViewHolder)holder).timeTextView.setText(title);
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class ViewHolderContent extends RecyclerView.ViewHolder {
        public TextView enTextView;
        public TextView cnTextView;

        public ViewHolderContent(View itemView) {
            super(itemView);
            enTextView = (TextView) itemView.findViewById(R.id.tv_entext);
            cnTextView = (TextView) itemView.findViewById(R.id.tv_cntext);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView timeTextView;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            timeTextView = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Both methods receive the view, the AddSentenceInfo as Object, and the position captured at
     * bind time.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view,Object data,int position);
        void onItemLongClick(View view,Object data,int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
