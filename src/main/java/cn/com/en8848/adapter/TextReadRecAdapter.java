/*
 * Lists the sentences of a text page, highlighting the one being played and showing each
 * sentence's reading score. Tapping a row plays that sentence's stretch of the shared lesson audio
 * through MediaUtil, with a handler-posted pause at the next sentence's start. The follow button
 * records and scores the sentence with the speech evaluator, then redraws the row. playingPosition
 * drives the highlight; the public flags isContinue and interrupted track whole-text playback, and
 * playLine sets interrupted. clearAdapterState resets that state, and releaseWithId ends
 * evaluation and saves scored rows.
 */
package cn.com.en8848.adapter;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.RecInfo;
import cn.com.en8848.ui.fragment.PointReadTextFragment;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.MediaUtil;
import cn.com.en8848.utils.Toastutil;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 点读本"课文原文"页的句子列表：点一行从该句播放到下一句开始，"跟读"交给语音评测打分（总分×20）。
 * isContinue：整篇连读中；interrupted：连读中用户点了单句。
 */
public class TextReadRecAdapter extends RecyclerView.Adapter<TextReadRecAdapter.Holder> {

    public boolean isContinue;
    public boolean interrupted;

    private final PointReadTextFragment fragment;
    private final List<RecInfo> recInfos;
    private final RecyclerView recyclerView;
    private final SpeechEvaluator evaluator;
    /**
     * Created with the constructing thread's looper, so the adapter must be built on a thread that
     * has one.
     */
    private final Handler handler = new Handler();
    /**
     * -1 means no row is highlighted.
     */
    private int playingPosition = -1;

    public TextReadRecAdapter(PointReadTextFragment fragment, List<RecInfo> recInfos, RecyclerView recyclerView, SpeechEvaluator evaluator, int contentId) {
        this.fragment = fragment;
        this.recInfos = recInfos;
        this.recyclerView = recyclerView;
        this.evaluator = evaluator;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_read, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final RecInfo rec = recInfos.get(position);
        holder.en.setText(rec.entext);
        holder.cn.setText(rec.cntext);
        // The row being played is drawn in the highlight colour; every other row uses the normal
        // text colour.
        holder.en.setTextColor(CommonUtil.getColorById(position == playingPosition ? R.color.global_bg : R.color.text_dark));
        // score is a string: null shows nothing, otherwise it shows something like 87'.
        holder.score.setText(rec.score == null ? "" : rec.score + "'");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the adapter position at tap time, not the position the row was bound with.
                playLine(holder.getAdapterPosition());
            }
        });
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followRead(rec, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return recInfos == null ? 0 : recInfos.size();
    }

    /** 从第 position 句开始播放，到下一句开始时暂停（最后一句放到结尾） */
    private void playLine(int position) {
        if (isContinue) {
            // A tap during whole-text playback only marks it interrupted; isContinue itself is
            // left set.
            interrupted = true;
        }
        final RecInfo rec = recInfos.get(position);
        // The last sentence gets -1 and plays on to the end with no scheduled pause.
        final long end = position + 1 < recInfos.size() ? recInfos.get(position + 1).time : -1;
        setPlayingPosition(position);
        // Drops a pause still pending from the previous sentence.
        handler.removeCallbacksAndMessages(null);
        MediaUtil.getInstance().playFrom(rec.mp3_url, (int) rec.time, end, new MediaUtil.OnSeekEndListener() {
            @Override
            public void onSeekStart() {
                fragment.showProgress();
            }

            @Override
            public void onSeekComplete() {
                // Playback resumes only after the seek lands on the sentence start, and the pause
                // timer starts from there. For example, a time of 2000 and a next time of 6800
                // pause after 4800 ms.
                MediaUtil.getInstance().resume();
                if (end > 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MediaUtil.getInstance().pause();
                            // The highlight is cleared once the stretch has been paused.
                            clearPlayingState();
                        }
                    }, end - rec.time);
                }
            }

            @Override
            public void onPrepared() {
                fragment.hideProgress();
            }
        });
    }

    /** 跟读：录音并评测该句英文，结果按 iFlytek 总分(0-5)×20 显示 */
    private void followRead(final RecInfo rec, final int position) {
        // Playback is stopped before the evaluator starts recording.
        MediaUtil.getInstance().stop();
        evaluator.setParameter("language", "en_us");
        evaluator.setParameter("category", "read_sentence");
        evaluator.setParameter("text_encoding", "utf-8");
        evaluator.setParameter("audio_format", "wav");
        // Recordings go to a different folder from the one SpeakFragmentAdapter uses, named by
        // recId.
        evaluator.setParameter("ise_audio_path", Environment.getExternalStorageDirectory() + "/xiaoe/record/" + rec.recId + ".wav");
        evaluator.startEvaluating(rec.entext, null, new EvaluatorListener() {
            @Override
            public void onResult(EvaluatorResult result, boolean isLast) {
                if (isLast) {
                    Matcher m = Pattern.compile("total_score=\"([\\d.]+)\"").matcher(result.getResultString());
                    if (m.find()) {
                        // For example, a total score of 3.9 becomes round(78.0) = 78.
                        rec.score = String.valueOf(Math.round(Float.parseFloat(m.group(1)) * 20));
                        rec.isScored = true;
                        // Only a successful score redraws the row; a failure just shows a toast.
                        notifyItemChanged(position);
                    } else {
                        Toastutil.show(recyclerView.getContext(), "打分失败，稍后重试");
                    }
                }
            }

            @Override
            public void onError(SpeechError error) {
                Toastutil.show(recyclerView.getContext(), error.getErrorDescription());
            }

            @Override
            public void onVolumeChanged(int volume, byte[] data) {
            }

            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        });
    }

    public void setPlayingPosition(int position) {
        playingPosition = position;
        // A full refresh is used because both the previously highlighted row and the new one
        // change.
        notifyDataSetChanged();
    }

    public void clearPlayingState() {
        setPlayingPosition(-1);
    }

    public void clearAdapterState() {
        isContinue = false;
        interrupted = false;
        // Cancels any pending pause so it cannot stop playback started later.
        handler.removeCallbacksAndMessages(null);
        clearPlayingState();
    }

    /** 页面销毁时调用（id 为内容 id）：停止评测，把打过分的句子存回数据库 */
    public void releaseWithId(String id) {
        handler.removeCallbacksAndMessages(null);
        // Ends any evaluation still in progress before the scored rows are saved.
        if (evaluator.isEvaluating()) {
            evaluator.stopEvaluating();
        }
        // Only rows with isScored are written back.
        for (RecInfo rec : recInfos) {
            if (rec.isScored) {
                rec.save();
            }
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView en;
        final TextView cn;
        final TextView score;
        final View follow;

        Holder(View itemView) {
            super(itemView);
            en = (TextView) itemView.findViewById(R.id.tv_text_en);
            cn = (TextView) itemView.findViewById(R.id.tv_text_cn);
            score = (TextView) itemView.findViewById(R.id.tv_read_score);
            follow = itemView.findViewById(R.id.btn_follow_read);
        }
    }
}
