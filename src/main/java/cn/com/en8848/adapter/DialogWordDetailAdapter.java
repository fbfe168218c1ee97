/*
 * Lays out one word's dictionary entry as a grid list. Position 0 shows the word, its phonetic and
 * its joined meanings, position 1 the numbered English explanations, position 2 a divider,
 * position 3 the examples heading, and each later position one example. The item count is the
 * example count plus four, so wordDetail.example must not be null. When the list uses a
 * GridLayoutManager, every row spans all columns, and tapping the phonetic plays the first audio
 * entry through MediaUtilForDialog.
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
import cn.com.en8848.model.EnglishInfo;
import cn.com.en8848.model.WordDetailInfo;
import cn.com.en8848.ui.widget.views.ExampleItemView;
import cn.com.en8848.utils.MediaUtilForDialog;

import java.util.List;

public class DialogWordDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids. getItemViewType maps positions 0 to 3 to the first four and every later
     * position to TYPE_ITEM_EXAMPLE.
     */
    private static final int TYPE_ITEM_WORD = 0xff01;
    private static final int TYPE_ITEM_TRANS = 0xff03;
    private static final int TYPE_ITEM_LINE = 0xff04;
    private static final int TYPE_ITEM_EXAMPLE_HEAD =  0xff05;
    private static final int TYPE_ITEM_EXAMPLE =  0xff06;


    private WordDetailInfo wordDetail;
    private Context context;
    /**
     * Playback address built in bindWord from the first audio entry and read by the phonetic click
     * listener.
     */
    private String audioUrl;

    public DialogWordDetailAdapter(Context context, WordDetailInfo wordDetail) {
        this.wordDetail = wordDetail;
        this.context = context;

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ITEM_WORD;
        } else if (position == 1){
            return TYPE_ITEM_TRANS;
        } else if (position ==2) {
            return TYPE_ITEM_LINE;
        } else if (position ==3) {
            return TYPE_ITEM_EXAMPLE_HEAD;
        }else {
            // Example: with 3 examples, positions 4, 5 and 6 all get this type.
            return TYPE_ITEM_EXAMPLE;
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (getItemViewType(position)){
                        case TYPE_ITEM_WORD:
                        case TYPE_ITEM_TRANS:
                        case TYPE_ITEM_LINE:
                        case TYPE_ITEM_EXAMPLE_HEAD:
                        case TYPE_ITEM_EXAMPLE:
                        case 0xff07:
                            return gridManager.getSpanCount();
                        default:
                            return 1;
                    }
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TYPE_ITEM_WORD:
                View itemWordView = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_detail_word, parent, false);
                holder = new HolderWord(itemWordView);
                break;
            case TYPE_ITEM_TRANS:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_detail_trans, parent, false);
                holder = new HolderTrans(itemView);
                break;
            case TYPE_ITEM_LINE:
                View itemLineView = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_detail_line, parent, false);
                holder = new HolderLine(itemLineView);
                break;
            case TYPE_ITEM_EXAMPLE_HEAD:
                View itemExamplesHeadView = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_detail_example_head, parent, false);
                holder = new HolderExampleHead(itemExamplesHeadView);
                break;
            case TYPE_ITEM_EXAMPLE:
                View itemExampleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_detail_example, parent, false);
                holder = new HolderExample(itemExampleView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HolderWord) {
            bindWord((HolderWord) holder, position);

        } else if (holder instanceof HolderTrans) {
            bindTrans((HolderTrans) holder, position);

        } else if (holder instanceof HolderLine) {
            bindLine((HolderLine) holder, position);

        } else if (holder instanceof HolderExampleHead) {
            bindExampleHead((HolderExampleHead) holder, position);

        } else if (holder instanceof HolderExample){
            bindExample((HolderExample) holder, position);
        }
    }

    /**
     * Fills the word, phonetic and trimmed meaning text. The phonetic becomes a play button only
     * when the entry has at least one audio item.
     */
    private void bindWord(HolderWord holder, int position) {

        holder.wordView.setText(wordDetail.word);
        holder.phoneticView.setText(wordDetail.phonetic);
        String meaningText = getMeaningText();
        if (meaningText != null) {
            meaningText = meaningText.trim();
        }
        holder.chineseView.setText(meaningText);

        if (wordDetail.audio != null && !wordDetail.audio.isEmpty()) {
            String s = wordDetail.audio.get(0);
            // An entry containing an http or https scheme anywhere is used as it is. Otherwise it
            // is appended to the fixed dictionary base address.
            if (s.contains("http://") || s.contains("https://")) {
                audioUrl = wordDetail.audio.get(0);
            } else {
                audioUrl = "http://dict.example/" + wordDetail.audio.get(0);
            }


            holder.phoneticView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both playback callbacks are empty, so a tap only starts playback.
                    MediaUtilForDialog.getInstance().play(audioUrl, new MediaUtilForDialog.OnPlayListener() {
                        @Override
                        public void onPrepare() {

                        }

                        @Override
                        public void onPrepared2() {

                        }

                    });
                }
            });
        }
    }

    private void bindTrans(HolderTrans holder, int position) {
        String englishText = getEnglishText();
        holder.transView.setText(englishText);
    }

    private void bindLine(HolderLine holder, int position) {

    }

    private void bindExampleHead(HolderExampleHead holder, int position) {

    }

    /**
     * Example rows start at adapter position 4. Position 4 shows example index 0 numbered 1, and
     * position 6 shows example index 2 numbered 3.
     */
    private void bindExample(HolderExample holder, int _position) {
        int position = _position - 4;
        holder.exampleView.setExample(position + 1, wordDetail.example.get(position));
    }

    @Override
    public int getItemCount() {
        // Four fixed rows plus one per example, so 3 examples give 7 rows.
        int example = wordDetail.example.size();
        return example + 4;
    }


    /**
     * 释义
     */
    private String getMeaningText() {
        String mMeans = "";
        List<String> mean = wordDetail.mean;
        if (mean != null && mean.size() != 0) {
            for (int i = 0; i < mean.size(); i++) {
                if (i != mean.size() - 1) {
                    mMeans += mean.get(i) + "; ";
                } else {
                    mMeans += mean.get(i);
                }
            }
        } else {
            mMeans = "暂无释义";
        }
        return mMeans;
    }
    /**
     * 英汉
     */
    private String getEnglishText() {
        String enPartText = "";
        List<EnglishInfo> english = wordDetail.english;
        if (english != null && english.size() != 0) {
            for (int i = 0; i < english.size(); i++) {
                if (i != english.size()-1) {
                    enPartText += (i + 1) + "." + english.get(i).title + "\n";
                    enPartText += english.get(i).explain + "\n\n";
                } else {
                    enPartText += (i + 1) + "." + english.get(i).title + "\n";
                    enPartText += english.get(i).explain;
                }
            }
        } else {
            enPartText = "暂无释义";
        }

        return enPartText;

    }

    /**
     * Views of row 0; phoneticView also serves as the play button.
     */
    private class HolderWord extends RecyclerView.ViewHolder {

        public TextView wordView;
        public TextView phoneticView;
        public TextView chineseView;

        public HolderWord(View itemView) {
            super(itemView);
            wordView = (TextView) itemView.findViewById(R.id.tv_word);
            phoneticView = (TextView) itemView.findViewById(R.id.tv_yinbiao);
            chineseView = (TextView) itemView.findViewById(R.id.tv_ch_trans);

        }
    }

    private class HolderTrans extends RecyclerView.ViewHolder {
        public TextView transView;

        public HolderTrans(View itemView) {
            super(itemView);
            transView= (TextView) itemView.findViewById(R.id.tv_trans);
        }
    }

    /**
     * Static heading row with nothing to bind.
     */
    private class HolderExampleHead extends RecyclerView.ViewHolder {

        public HolderExampleHead(View itemView) {
            super(itemView);
        }
    }

    private class HolderLine extends RecyclerView.ViewHolder {

        public HolderLine(View itemView) {
            super(itemView);
        }
    }

    /**
     * One example row; ExampleItemView draws the number and example passed in bindExample.
     */
    private class HolderExample extends RecyclerView.ViewHolder {

        ExampleItemView exampleView;

        HolderExample(View itemView) {
            super(itemView);
            exampleView = (ExampleItemView) itemView.findViewById(R.id.example_item_view);
        }

    }



}
