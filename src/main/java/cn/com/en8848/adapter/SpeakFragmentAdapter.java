/*
 * Lists shadow-reading sentences; each row can play its stretch of the shared lesson audio, record
 * and score a reading, or replay that recording. Row buttons call playLine, record and playRecord
 * with the row's bound position. A stretch of audio is bounded by a pause posted on a main-looper
 * handler. Scoring runs through the speech evaluator and writes back into the RecInfo and the
 * per-row tips map, then refreshes that row. saveState persists scored rows, and release is where
 * the handler, the evaluator and both players are stopped.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.RecInfo;
import cn.com.en8848.ui.fragment.SpeakFragment;
import cn.com.en8848.utils.RecordPlayerUtil;
import cn.com.en8848.utils.SpeakMediaUtil;
import cn.com.en8848.utils.Toastutil;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 跟读列表：每句可听原音（从本句开始放到下一句开始）、录音评测（录音存为 /studyapp/msc/&lt;recId&gt;.wav）、
 * 回放录音；得分或评测的提示显示在句子下方，saveState 时把得分存表。
 */
public class SpeakFragmentAdapter extends RecyclerView.Adapter<SpeakFragmentAdapter.Holder> {

    private final SpeakFragment fragment;
    private final Context context;
    private final List<RecInfo> recInfos;
    private final SpeechEvaluator evaluator;
    /**
     * Bound to the main looper, so the posted pause runs on the UI thread whichever thread built
     * the adapter. playLine and release clear it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** 每句的评测提示（评测不可用、录音中…） */
    private final SparseArray<String> tips = new SparseArray<>();

    public SpeakFragmentAdapter(SpeakFragment fragment, List<RecInfo> recInfos, RecyclerView recyclerView, SpeechEvaluator evaluator, int contentId) {
        this.fragment = fragment;
        this.context = recyclerView.getContext();
        this.recInfos = recInfos;
        this.evaluator = evaluator;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.speak_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder h, final int position) {
        RecInfo info = recInfos.get(position);
        h.enText.setText(info.entext);
        h.cnText.setText(info.cntext);
        // Once isScored is set, the score hides any tip for that row; otherwise the row shows its
        // tip, or an empty string if there is none.
        h.scoreText.setText(info.isScored ? info.score + "分" : tips.get(position, ""));
        h.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners capture the bound position; each notifyItemChanged or
                // notifyDataSetChanged rebinds the row and refreshes them.
                playLine(position);
            }
        });
        h.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                record(position);
            }
        });
        h.replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playRecord(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recInfos == null ? 0 : recInfos.size();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    private void playLine(int position) {
        final RecInfo info = recInfos.get(position);
        // End is the next sentence's start time. The last sentence gets -1, so no pause is
        // scheduled for it.
        final long end = position + 1 < recInfos.size() ? recInfos.get(position + 1).start : -1;
        // Cancels a pause still pending from a previously played sentence, so it cannot cut this
        // one short.
        handler.removeCallbacksAndMessages(null);
        fragment.scrollToPosition(position, true);
        SpeakMediaUtil.getInstance().play(info.mp3_url, (int) info.start, 0, new SpeakMediaUtil.OnSeekEndListener() {
            @Override
            public void onSeekStart() {
            }

            @Override
            public void onPrepareStart() {
            }

            @Override
            public void onPlayStart() {
                // The pause fires after the sentence's length. For example, a start of 12000 and a
                // next start of 15500 give a pause 3500 ms later. The check also skips the last
                // sentence (-1) and any start times that do not increase.
                if (end > info.start) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SpeakMediaUtil.getInstance().pause();
                        }
                    }, end - info.start);
                }
            }
        });
    }

    private static String audioPath(RecInfo info) {
        return Environment.getExternalStorageDirectory() + "/studyapp/msc/" + info.recId + ".wav";
    }

    private void record(final int position) {
        final RecInfo info = recInfos.get(position);
        // Lesson playback is halted before the evaluator starts recording.
        SpeakMediaUtil.getInstance().pause();
        evaluator.setParameter("language", "en_us");
        evaluator.setParameter("category", "read_sentence");
        evaluator.setParameter("text_encoding", "utf-8");
        evaluator.setParameter("result_level", "complete");
        evaluator.setParameter("audio_format", "wav");
        // The evaluator writes the recording to this path, named by the sentence's recId;
        // playRecord later looks for the same file.
        evaluator.setParameter("ise_audio_path", audioPath(info));
        // This tip shows while evaluation runs. It stays in the map afterwards but is hidden once
        // the row is scored.
        tips.put(position, "录音中...");
        notifyItemChanged(position);
        evaluator.startEvaluating(info.entext, null, new EvaluatorListener() {
            @Override
            public void onResult(EvaluatorResult result, boolean isLast) {
                // Only the final callback is parsed for the total score; intermediate results are
                // ignored.
                if (isLast) {
                    // 评测结果 total_score 为 5 分制，换成百分制
                    Matcher m = Pattern.compile("total_score=\"([\\d.]+)\"").matcher(result.getResultString());
                    if (m.find()) {
                        // For example, total_score="4.35" gives round(87.0) = 87.
                        info.score = String.valueOf(Math.round(Float.parseFloat(m.group(1)) * 20));
                        info.isScored = true;
                    } else {
                        tips.put(position, "打分失败，稍后重试");
                    }
                    notifyItemChanged(position);
                }
            }

            @Override
            public void onError(SpeechError error) {
                // The error description becomes the row's tip, shown until the row is scored.
                tips.put(position, error.getErrorDescription());
                notifyItemChanged(position);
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
            public void onEvent(int eventType, int arg1, int arg2, android.os.Bundle obj) {
            }
        });
    }

    private void playRecord(int position) {
        String path = audioPath(recInfos.get(position));
        // Plays the file only if an earlier record call has produced it at the same path.
        if (new File(path).exists()) {
            RecordPlayerUtil.getInstance().play(path);
        } else {
            Toastutil.show(context, "还没有录音，先录一句吧");
        }
    }

    /** 把已打分的句子存表 */
    public void saveState(String id) {
        if (recInfos == null) return;
        // Rows without isScored are skipped; each scored row saves itself.
        for (RecInfo info : recInfos) {
            if (info.isScored) info.save();
        }
    }

    public void release() {
        // Order: cancel any pending pause, end a running evaluation, stop lesson audio, then
        // release the recording player.
        handler.removeCallbacksAndMessages(null);
        if (evaluator != null && evaluator.isEvaluating()) evaluator.stopEvaluating();
        SpeakMediaUtil.getInstance().stop();
        RecordPlayerUtil.getInstance().release();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView enText, cnText, scoreText;
        final ImageView playButton, recordButton, replayButton;

        Holder(View v) {
            super(v);
            enText = (TextView) v.findViewById(R.id.tv_speak_en);
            cnText = (TextView) v.findViewById(R.id.tv_speak_cn);
            scoreText = (TextView) v.findViewById(R.id.tv_speak_score);
            playButton = (ImageView) v.findViewById(R.id.iv_speak_play);
            recordButton = (ImageView) v.findViewById(R.id.iv_speak_record);
            replayButton = (ImageView) v.findViewById(R.id.iv_speak_replay);
        }
    }
}
