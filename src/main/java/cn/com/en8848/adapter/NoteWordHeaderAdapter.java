/*
 * Lists saved words in a RecyclerView, with a sticky date header above each run of adjacent words
 * that share a formatted add date. Rows are built as ViewHolderContent over note_word_item and
 * filled by onBindViewHolder, which sets the word, phonetic and meaning and wires sound, click and
 * long-click handlers. getHeaderId turns each word's add date into a number, which the
 * sticky-header library compares to decide where a new header starts. onBindHeaderViewHolder shows
 * that same date as text. The words list is kept by reference and read by position everywhere, so
 * words from one day share a header only while they sit next to each other.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.AddWordInfo;
import cn.com.en8848.utils.DateUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.MediaUtilForDialog;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

/**
 * 顶部悬浮adapter
 */
public class NoteWordHeaderAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> implements
        StickyRecyclerHeadersAdapter {
    /**
     * BaseRecyclerAdapter hook that builds a holder from a ready view; it yields the same
     * ViewHolderContent type that onBindViewHolder casts to.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return createContentHolder(v);
    }

    private Context context;
    /**
     * Only getAdapterItemCount treats null as zero items; the bind and header methods index it
     * directly.
     */
    private List<AddWordInfo> words;
    /**
     * The row click and long-click handlers call it directly, so it needs to be set before a row
     * can be tapped.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public NoteWordHeaderAdapter(Context context, List<AddWordInfo> words) {
        this.context = context;
        this.words = words;
    }

    public ViewHolderContent createContentHolder(View itemView) {
        return new ViewHolderContent(itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // content holder
        View contentView = LayoutInflater.from(context).inflate(R.layout.note_word_item, parent, false);
        ViewHolderContent vhContent = new ViewHolderContent(contentView);
        return vhContent;

    }

    /**
     * Adapter利用ViewHolder绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem) {
        //content holder
        final AddWordInfo word = words.get(position);
        // A null entry leaves a recycled holder showing the text and listeners from its previous
        // bind.
        if (word != null) {
            if (word.mean != null) {
                // Each CR or LF is removed on its own, so a multi-line meaning shows as one run of
                // text; a null meaning leaves transView with its previous text.
                String replaceAll = word.mean.replaceAll("\r|\n", "");
                ((ViewHolderContent) holder).transView.setText(replaceAll);
            }
            ((ViewHolderContent) holder).wordView.setText(word.word);
            ((ViewHolderContent) holder).phoneticView.setText(word.phonetic);
            ((ViewHolderContent) holder).soundLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when the sound area is tapped, from the word captured at bind time.
                    String audio = word.audio;
                    if (audio == null) {
                        return;
                    }
                    // A value containing neither scheme anywhere is taken as a relative path and
                    // prefixed with the audio base, so "a/b.mp3" becomes base plus "a/b.mp3".
                    if (!audio.contains("http://") && !audio.contains("https://")) {
                        audio = "http://audio.wordsite.example/" + audio;
                    }
                    // Playback goes through the shared MediaUtilForDialog instance; both callbacks
                    // are empty, so the row shows no preparing or prepared state.
                    MediaUtilForDialog.getInstance()
                            .play(audio, new MediaUtilForDialog.OnPlayListener() {
                                @Override
                                public void onPrepare() {

                                }

                                @Override
                                public void onPrepared2() {

                                }
                            });
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured at bind time, which can differ from the row's
                    // current position if items moved without a rebind.
                    itemClickListener.onItemClick(view, word, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemClickListener.onItemLongClick(view, word, position);
                    // Returning true consumes the long press, so the normal click handler does not
                    // also fire.
                    return true;
                }
            });
        }

    }


    @Override
    public int getAdapterItemCount() {
        // A null list shows as empty.
        return words == null ? 0 : words.size();
    }

    /**
     * 内容布局ViewHolder
     */
    public static class ViewHolderContent extends RecyclerView.ViewHolder {
        public TextView wordView;
        public TextView phoneticView;
        public TextView transView;
        public RelativeLayout soundLayout;
        public RelativeLayout containerLayout;

        public ViewHolderContent(View v) {
            super(v);
            wordView = (TextView) v.findViewById(R.id.note_tv_word);
            phoneticView = (TextView) v.findViewById(R.id.note_tv_yinbiao);
            transView = (TextView) v.findViewById(R.id.note_tv_trans);
            soundLayout = (RelativeLayout) v.findViewById(R.id.note_rl_sound);
            containerLayout = (RelativeLayout) v.findViewById(R.id.rl_itme_container);
        }
    }

    @Override
    public long getHeaderId(int i) {

        // Logs the position and the numeric header key; the same formatting runs again on the next
        // line.
        LogUtil.error("adapter", i + "&&" + DateUtil.formatDashDate(words.get(i).addTime).replace("-", ""));
        // The dashed date has its dashes removed and the rest parsed as a long, so equal formatted
        // dates give equal ids; for example "12-34" would give 1234. Any non-digit left after
        // removing dashes makes parseLong throw NumberFormatException.
        return Long.parseLong(DateUtil.formatDashDate(words.get(i).addTime).replace("-", ""));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {

        // Header rows are inflated from view_head_time, without attaching to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.view_head_time, viewGroup, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // Shows the dashed text of the same date that getHeaderId reduces to digits, so the header
        // label and its grouping key come from one value.
        String district = DateUtil.formatDashDate(words.get(position).addTime);
        //为头部的TextView赋字符串
        ((HeaderViewHolder) viewholder).timeView.setText(district);
    }


    /**
     * Header的ViewHolder
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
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

        /**
         * 自定义RecyclerView的Item长按事件回调
         */
        void onItemLongClick(View view, Object data, int pos);

    }

}
