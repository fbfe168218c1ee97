/*
 * Runs a read-aloud scoring panel. It plays a sentence's reference mp3 through the shared
 * MediaUtilForDialog player, and it records the user reading that sentence with the iFlytek
 * SpeechEvaluator, which also writes the recording to audioPath for replay. setSentence must be
 * called before any button is used, as it supplies the text, url, id and path. Reference playback
 * follows the static playState, and recording follows isRecording through updateRecordUi. A final
 * evaluator result goes through XmlResultParser to showResult, which notifies the two listeners,
 * and saveScore stores the last score under the sentence id.
 */
package cn.com.en8848.ui.widget.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.SignScoreInfo;
import cn.com.en8848.model.SignSentenceInfo;
import cn.com.en8848.model.SimpleWordInfo;
import cn.com.en8848.stone.card.Result;
import cn.com.en8848.stone.card.Sentence;
import cn.com.en8848.stone.card.Word;
import cn.com.en8848.stone.card.XmlResultParser;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.GoldMediaUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.MediaUtilForDialog;
import cn.com.en8848.utils.RecordPlayerUtil;
import cn.com.en8848.utils.Toastutil;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The view itself is the click listener registered in initViews, and onClick dispatches by the
 * clicked view's id.
 */
public class ScoreView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "ScoreView";
    private ImageView playButton, repeatButton, listenButton, voiceLineCenter;
    private TextView scoreText;
    /**
     * Package-visible, like lineContainer, so ScoreView$$ViewInjector can assign it; initViews
     * assigns both as well.
     */
    TextView tipsText;
    private MediaUtilForDialog mediaUtil;
    private boolean isRecording;
    private SpeechEvaluator evaluator;
    private String sentenceText;
    private String mp3Url;
    private VoiceLineView voiceLine;
    private LinearLayout pointReadContainer;
    RelativeLayout lineContainer;
    private MediaPlayer mediaPlayer;
    private boolean isPlayingRemote;
    private boolean isPlayingRecord;
    /**
     * startTime is set when the evaluator reports that speech began, and endTime is set on each
     * result. Their difference is the usedTime passed to OnScoredListener.
     */
    private long startTime, endTime;
    private String sentenceId;
    /**
     * Rounded score of the last result as a string, such as "83". It is null until a result
     * arrives, and saveScore does nothing while it is null or empty.
     */
    private String score;
    /**
     * Only while countEnabled is true are button presses also reported as MobclickAgent events.
     */
    private boolean countEnabled, clickPending;
    private RecordPlayerUtil recordPlayer;
    private AnimationDrawable playAnimation;
    private Context context;
    private String audioPath;
    private OnScoredListener scoredListener;
    /**
     * Static, so every ScoreView shares it. 0 means the reference audio was not started or has
     * finished, 1 means playing and 2 means paused. onPlayClick chooses its action from this value
     * and updatePlayIcon chooses its icon.
     */
    private static int playState = 0;
    /**
     * Rebuilt by collectWordScores on every final result. lowScoreWords holds the words scoring 60
     * or less after scaling, and wordInfos holds every counted word with its score.
     */
    private List<String> lowScoreWords;
    private List<SimpleWordInfo> wordInfos;
    private OnChangeTextColorListener textColorListener;

    public ScoreView(@NonNull Context context) {
        this(context, null);
    }

    public ScoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so initViews inflates the layout once per instance, before any
     * setter can touch the child views.
     */
    public ScoreView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Copies the text, mp3 url and id out of signSentence, which must not be null. audioPath is
     * kept both as the evaluator's save path and as the replay source.
     */
    public void setSentence(String audioPath, SignSentenceInfo signSentence) {
        sentenceText = signSentence.en;
        mp3Url = signSentence.mp3;
        sentenceId = signSentence.sentence_id;
        this.audioPath = audioPath;
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflates sign_read with this view as the parent and attaches it. The returned view is
        // therefore this FrameLayout, and the findViewById calls search its children.
        View contentView = LayoutInflater.from(context).inflate(R.layout.sign_read, this, true);
        playButton = (ImageView) contentView.findViewById(R.id.btn_point_play);
        repeatButton = (ImageView) contentView.findViewById(R.id.btn_point_repeat);
        listenButton = (ImageView) contentView.findViewById(R.id.btn_point_listen);
        scoreText = (TextView) contentView.findViewById(R.id.tv_show_score);
        pointReadContainer = (LinearLayout) contentView.findViewById(R.id.pointread_container);
        voiceLine = (VoiceLineView) contentView.findViewById(R.id.voice_line);
        voiceLineCenter = (ImageView) contentView.findViewById(R.id.voice_line_center);
        lineContainer = (RelativeLayout) contentView.findViewById(R.id.line_container);
        tipsText = (TextView) contentView.findViewById(R.id.tv_read_tips);
        playButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        listenButton.setOnClickListener(this);
        voiceLine.setOnClickListener(this);
        //允许长按录音
        repeatButton.setOnLongClickListener(
                new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        requestRecordPermission();
                        // Returning true consumes the long press, so the repeat button's click
                        // handler does not also fire and recording toggles only once.
                        return true;
                    }
                }
                );
    }

    /**
     * Asks for RECORD_AUDIO. On a grant it stops replay of the user's recording and pauses
     * reference audio, so neither plays during recording. It then flips isRecording and lets
     * updateRecordUi start or stop the evaluation.
     */
    private void requestRecordPermission() {
        SoulPermission
                .getInstance()
                .checkAndRequestPermission(
                        "android.permission.RECORD_AUDIO", new CheckRequestPermissionListener() {
                    @Override
                    public void onPermissionOk(Permission permission) {

                        if (isPlayingRecord) {
                            stopRecordPlayback();
                        }
                        if (isPlayingRemote) {
                            pausePlayback();
                        }

                        isRecording = !isRecording;
                        updateRecordUi();

                    }

                    @Override
                    public void onPermissionDenied(Permission permission) {
                        // When permission.b() is true, the dialog button asks again by calling
                        // this method. Otherwise its button calls
                        // SoulPermission.getInstance().d().
                        if (permission.b()) {
                            new AlertDialog.Builder(context).setTitle("提示")
                                    .setMessage("如果你拒绝了权限，你将无法打分").setPositiveButton("授予", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestRecordPermission();
                                }
                            }).create().show();
                        } else {
                            new AlertDialog.Builder(context).setTitle("提示")
                                    .setMessage("本次录音权限授权失败,请去设置页打开权限").setPositiveButton("授予", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SoulPermission.getInstance().d();
                                }
                            }).create().show();
                        }
                    }
                }
                );
    }


    @Override
    public void onClick(View v) {
        // clickPending is cleared on every click before the dispatch by view id.
        clickPending = false;
        switch (v.getId()) {
            case R.id.btn_point_play:
                if (countEnabled) {
                    MobclickAgent.onEvent(context, "sign_play");
                }
                // Stopping the user's recording first keeps the two players from sounding together
                // when reference audio starts or resumes.
                if (isPlayingRecord) {
                    stopRecordPlayback();
                }
                onPlayClick();
                break;

            case R.id.btn_point_repeat:
                requestReadRecordPermission();
                break;


            case R.id.btn_point_listen:
                if (countEnabled) {
                    MobclickAgent.onEvent(context, "sign_record");
                }
                // The flag flips before anything else, so a press during replay stops it and a
                // press while idle starts it. The completion listener in playRecording sets the
                // flag back to false.
                isPlayingRecord = !isPlayingRecord;
                // Reference audio is paused so it does not overlap the replay of the user's own
                // recording.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    pausePlayback();
                }
                resetListenIcon();
                if (isPlayingRecord) {
                    playRecording();
                } else {
                    stopRecordPlayback();
                }
                break;

            case R.id.voice_line:
                if (countEnabled) {
                    MobclickAgent.onEvent(context, "sign_voiceline");
                }
                // Toggles isRecording without a permission check. From a recording state, this
                // stops the evaluator through updateRecordUi.
                isRecording = !isRecording;
                updateRecordUi();
                break;
        }
    }

    /**
     * Follows the same flow as requestRecordPermission, for the repeat button's tap. The
     * differences are that a grant also reports the sign_read event, and that the re-ask button
     * calls this method.
     */
    private void requestReadRecordPermission() {
        SoulPermission.getInstance().checkAndRequestPermission("android.permission.RECORD_AUDIO", new CheckRequestPermissionListener() {
            @Override
            public void onPermissionOk(Permission permission) {
                if (countEnabled) {
                    MobclickAgent.onEvent(context, "sign_read");
                }

                if (isPlayingRecord) {
                    stopRecordPlayback();
                }
                if (isPlayingRemote) {
                    pausePlayback();
                }

                isRecording = !isRecording;
                updateRecordUi();
            }

            @Override
            public void onPermissionDenied(Permission permission) {
                if (permission.b()) {
                    new AlertDialog.Builder(context).setTitle("提示")
                            .setMessage("如果你拒绝了权限，你将无法打分").setPositiveButton("授予", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestReadRecordPermission();
                        }
                    }).create().show();
                } else {
                    new AlertDialog.Builder(context).setTitle("提示")
                            .setMessage("本次录音权限授权失败,请去设置页打开权限").setPositiveButton("授予", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SoulPermission.getInstance().d();
                        }
                    }).create().show();
                }
            }
        });
    }

    //根据录音情况动态更新录音界面
    private void updateRecordUi() {
        // Called after each change of isRecording. The true branch starts evaluation and swaps the
        // buttons for the voice line. The false branch stops an evaluator that is still running
        // and restores the buttons.
        if (isRecording) {
            if (pointReadContainer != null && lineContainer != null) {
                startEvaluation();
                // When the sentence text is empty, startEvaluation clears isRecording and has
                // already restored the idle layout. Returning here keeps the recording layout from
                // being shown over it.
                if (!isRecording) {
                    return;
                }
                pointReadContainer.setVisibility(INVISIBLE);
                lineContainer.setVisibility(VISIBLE);
                tipsText.setText("点击按钮停止录音");
            }
        } else {
            if (pointReadContainer != null && voiceLine != null) {
                // Only an evaluator that is still evaluating is stopped. This branch is also
                // reached from onEndOfSpeech and onError, where the evaluator may already have
                // finished.
                if (evaluator != null && evaluator.isEvaluating()) {
                    evaluator.stopEvaluating();
                }
                pointReadContainer.setVisibility(VISIBLE);
                lineContainer.setVisibility(INVISIBLE);
                tipsText.setText("点击跟读按钮,分数达到60分以上才可以签到");
            }
        }
    }

    private void onPlayClick() {
        // Reads the static playState, so the action depends on what the shared player last did.
        // For example, after pausePlayback sets 2, the next tap resumes through playLocalAudio
        // instead of reloading the url.
        switch (playState) {
            case 0://播放远端
                playRemoteAudio();
                break;
            case 1://暂停播放
                pausePlayback();
                break;
            case 2://继续播放
                playLocalAudio();
                break;
        }
    }

    //从当前进度继续播放
    public void playLocalAudio() {
        // Resumes the shared player from its current position and sets state 1 with the stop icon.
        // It then installs a completion listener that returns the state to 0, so the next tap
        // reloads the url.
        if (mediaUtil == null) {
            mediaUtil = MediaUtilForDialog.getInstance();
        }
        if (mediaPlayer == null) {
            mediaPlayer = mediaUtil.getPlayer();
        }
        mediaPlayer.start();
        playState = 1;
        isPlayingRemote = true;
        updatePlayIcon();
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playState = 0;
                    updatePlayIcon();
                    isPlayingRemote = false;
                }
            });
        }
    }

    //播放远端音频
    private void playRemoteAudio() {
        // Lazily fetches the singleton utility and its player, then starts mp3Url through
        // mediaUtil.play. Both OnPlayListener callbacks are empty, so no loading indicator appears
        // here.
        if (mediaUtil == null) {
            mediaUtil = MediaUtilForDialog.getInstance();
        }
        if (mediaPlayer == null) {
            mediaPlayer = mediaUtil.getPlayer();
        }

        if (mp3Url != null && !mp3Url.isEmpty()) {
            try {
                mediaUtil.play(mp3Url, new MediaUtilForDialog.OnPlayListener() {
                    @Override
                    public void onPrepare() {
                    }

                    @Override
                    public void onPrepared2() {

                    }
                });
            } catch (IllegalStateException e) {
                // When play throws IllegalStateException, the player is fetched again and the
                // method returns. playState, isPlayingRemote and the icon are left unchanged.
                LogUtil.debug("continueTTT", "playUrl_error********************");
                mediaPlayer = null;
                mediaPlayer = mediaUtil.getPlayer();
                return;
            }

            // The state changes happen only after play has returned without an exception.
            playState = 1;
            isPlayingRemote = true;
            updatePlayIcon();
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playState = 0;
                        updatePlayIcon();
                        isPlayingRemote = false;
                    }
                });
            }

        } else {
            // A null or empty url only shows a toast and changes no state.
            Toastutil.show(context, "播放文件错误");
        }
    }

    //暂停播放
    private void pausePlayback() {
        // pause2 pauses the shared player, and state 2 makes the next play tap resume through
        // playLocalAudio. With isPlayingRemote false, a later start of recording does not try to
        // pause again.
        if (mediaUtil == null) {
            mediaUtil = MediaUtilForDialog.getInstance();
        }
        if (mediaPlayer == null) {
            mediaPlayer = mediaUtil.getPlayer();
        }
        mediaUtil.pause2();
        playState = 2;
        updatePlayIcon();
        isPlayingRemote = false;
    }

    /**
     * One listener instance is reused for every session that startEvaluation begins. mLastResult
     * keeps the raw text of the latest final result.
     */
    private EvaluatorListener evaluatorListener = new EvaluatorListener() {
        private String mLastResult;

        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            // endTime moves on every result, so once the last result arrives, endTime minus
            // startTime spans from the start of speech to the final result.
            endTime = System.currentTimeMillis();
            if (isLast) {
                StringBuilder resultBuilder = new StringBuilder();
                resultBuilder.append(result.getResultString());
                // Only a non-empty final string is parsed, shown and followed by the gold sound.
                // An empty string shows a failure toast and leaves the previous score in place.
                if (!TextUtils.isEmpty(resultBuilder)) {
                    mLastResult = resultBuilder.toString();
                    XmlResultParser resultParser = new XmlResultParser();
                    LogUtil.debug(TAG, "mLastResult :" + mLastResult);
                    Result res = resultParser.parse(mLastResult);
                    showResult(res);
                    GoldMediaUtil.getInstance().play("gold.mp3");
                } else {
                    Toastutil.show(context, "打分失败，稍后重试");
                }
            }
        }

        @Override
        public void onError(SpeechError error) {
            LogUtil.debug("scoreview", "evaluator over" + error.getErrorCode());
            if (error != null) {
                // Two specific error codes get their own toast. Every non-null error, whatever its
                // code, resets recording.
                if (error.getErrorCode() == 11404) {
                    Toastutil.show(context, "该处暂不支持打分");
                } else if (error.getErrorCode() == 10109) {
                    Toastutil.show(context, "文本过长，暂不支持打分");
                }
                isRecording = false;
                updateRecordUi();
            } else {
                LogUtil.debug(TAG, "evaluator over");
            }
        }

        @Override
        public void onBeginOfSpeech() {
            LogUtil.debug(TAG, "evaluator begin");
            startTime = System.currentTimeMillis();
        }

        @Override
        public void onEndOfSpeech() {
            LogUtil.debug(TAG, "evaluator stoped");
            // When the evaluator detects the end of speech, the recording layout is turned off
            // just as if the user had tapped stop.
            isRecording = false;
            updateRecordUi();
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            LogUtil.debug(TAG, "返回音频数据：" + data.length);
            // The volume from each callback drives the voice line while recording.
            if (voiceLine != null) {
                voiceLine.setVolume(volume);
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    //停止录音回放
    public void stopRecordPlayback() {
        // Lazily gets the RecordPlayerUtil singleton, stops its MediaPlayer, clears
        // isPlayingRecord and stops the replay animation. It is called before reference audio or
        // recording starts.
        if (recordPlayer == null) {
            recordPlayer = RecordPlayerUtil.getInstance();
        }
        recordPlayer.getMediaPlayer().stop();
        isPlayingRecord = false;
        stopRecordAnim();
    }

    //播放本地录音
    private void playRecording() {
        // audioPath must already be set by setSentence, because new File throws
        // NullPointerException for a null path.
        File audioFile = new File(audioPath);
        // When no recording file exists yet, only a toast is shown and nothing plays.
        if (audioFile != null && !audioFile.exists()) {

            Toastutil.show(context, "你还没有录音哦");
        } else {
            if (recordPlayer == null) {
                recordPlayer = RecordPlayerUtil.getInstance();
            }
            recordPlayer.play(audioPath);
            startRecordAnim();
            // The completion listener is set on RecordPlayerUtil's player after play. When replay
            // ends on its own, it restores the flag, the animation and the listen icon.
            recordPlayer.getMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlayingRecord = false;
                    stopRecordAnim();
                    resetListenIcon();
                }
            });
        }
    }

    private void resetListenIcon() {
        if (listenButton != null) {
            listenButton.setImageResource(R.drawable.btn_record_selector);
        }
    }

    //录音回放动画
    private void startRecordAnim() {

        // Swapping in record_play_anim and reading it back gives the animation to start now and
        // stop later. The cast requires that drawable to be an AnimationDrawable.
        if (listenButton != null) {
            listenButton.setImageResource(R.drawable.record_play_anim);
            playAnimation = (AnimationDrawable) listenButton.getDrawable();
        }

        if (playAnimation != null) {
            playAnimation.start();
        }
    }

    private void stopRecordAnim() {
        // Runs through CommonUtil.postOnMainThread. Frame index 2 is selected before stopping so
        // the icon rests on that frame, and nothing happens if no animation was ever started.
        if (playAnimation != null) {
            CommonUtil.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    playAnimation.selectDrawable(2);
                    playAnimation.stop();
                }
            });
        }
    }

    private void updatePlayIcon() {
        // States 0 and 2 both show the play icon, because in either state the next tap starts
        // sound. State 1 shows the stop icon.
        switch (playState) {
            case 0:
            case 2:
                if (playButton != null) {
                    playButton.setImageResource(R.drawable.btn_play_selector);
                }
                break;
            case 1:
                if (playButton != null) {
                    playButton.setImageResource(R.drawable.btn_stop_selector);
                }
                break;
        }
    }

    private void startEvaluation() {
        // The evaluator is created once per view, with no init listener, and reused for later
        // sessions.
        if (evaluator == null) {
            evaluator = SpeechEvaluator.createEvaluator(context, null);
        }
        // A null or empty sentence text aborts. isRecording is cleared and updateRecordUi restores
        // the idle layout, which the check in updateRecordUi then respects.
        if (TextUtils.isEmpty(sentenceText)) {
            Toastutil.show(context, "获取文本失败，稍后重试");
            isRecording = false;
            updateRecordUi();
        } else {
            isRecording = true;
            // Parameters are set again before every session, so a new audioPath from setSentence
            // takes effect.
            setEvaluatorParams();
            String text = sentenceText;
            evaluator.startEvaluating(text, null, evaluatorListener);
        }
    }

    /**
     * Flattens every word of every sentence in the result into wordInfos and lowScoreWords. Words
     * with null content and the tokens sil, silv and fil are skipped.
     */
    private void collectWordScores(Result res) {
        lowScoreWords = new ArrayList<>();
        wordInfos = new ArrayList<>();
        List<Sentence> sentence_list = res.sentences;
        for (int i = 0; i < sentence_list.size(); i++) {
            List<Word> words = sentence_list.get(i).words;
            for (int j = 0; j < words.size(); j++) {
                String content = words.get(j).content;
                // Word scores are multiplied by 20 to match the displayed total. A totalScore of
                // 3.5 gives 70.00, and one of 3.0 gives 60.00.
                float score = words.get(j).totalScore;
                LogUtil.debug(TAG, "word :" + content + ":" + score * 20);
                if (content != null && !content.equals("sil") && !content.equals("silv") && !content.equals("fil")) {
                    SimpleWordInfo wordInfo = new SimpleWordInfo();
                    wordInfo.content = content;
                    // Rounded half up to two decimals, for example 2.917 × 20 = 58.34.
                    wordInfo.score = new BigDecimal(score * 20).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    wordInfos.add(wordInfo);
                    // The bound is inclusive, so 3.0 becomes 60 and is still listed as a low word,
                    // while 3.05 becomes 61 and is not.
                    if (score * 20 <= 60) {
                        lowScoreWords.add(content);
                        LogUtil.debug(TAG, "addword :" + content);
                    }
                }
            }
        }
    }

    private void showResult(Result res) {
        if (scoreText != null) {
            // The total is scaled by 20 and rounded to a whole number, so 4.13 gives 82.6 and then
            // 83. The stored string has no mark, while the displayed string adds an apostrophe,
            // giving 83'.
            score = Math.round(res.totalScore * 20) + "";
            String scoreStr = Math.round(res.totalScore * 20) + "'";
            scoreText.setText(scoreStr);
            scoreText.setVisibility(VISIBLE);
            // Reached only when scoreText exists. The listener gets the rounded score and the
            // milliseconds from onBeginOfSpeech to the last result.
            if (scoredListener != null) {
//                onScoredListener反馈成绩
                scoredListener.onScored(score, endTime - startTime);
            }
        }
        // The word lists are rebuilt even without scoreText. textColorListener is notified only
        // when at least one word scored 60 or less.
        collectWordScores(res);
        if (textColorListener != null && lowScoreWords != null && lowScoreWords.size() != 0) {
            textColorListener.onWordScoresReady(lowScoreWords, wordInfos);
        }
    }

    /**
     * 参数设置
     */
    private void setEvaluatorParams() {
        // Configures an American English sentence-reading evaluation with UTF-8 text and the
        // complete result level, which the XML parser then reads.
        evaluator.setParameter("language", "en_us");
        evaluator.setParameter("category", "read_sentence");
        evaluator.setParameter("text_encoding", "utf-8");
        // vad_bos and vad_eos set the silence limits before and after speech in milliseconds, and
        // a speech_timeout of -1 sets no overall length limit.
        evaluator.setParameter("vad_bos", "3000");
        evaluator.setParameter("vad_eos", "1500");
        evaluator.setParameter("speech_timeout", "-1");
        evaluator.setParameter("result_level", "complete");
        // The recording is saved as wav at audioPath, the same path that playRecording later
        // replays.
        evaluator.setParameter("audio_format", "wav");
        // 设置录音保存路径
        evaluator.setParameter("ise_audio_path", audioPath);
        LogUtil.debug("playRecord", audioPath);
    }

    //保存成绩
    public void saveScore() {
        // Nothing is saved before a result exists. If CommonUtil.isSentenceScored reports a row
        // for this sentence, rows with a matching sentenceid are updated through updateAll;
        // otherwise a new row carrying the id is saved.
        if (score != null && !score.isEmpty()) {
            if (CommonUtil.isSentenceScored(sentenceId)) {
                SignScoreInfo scoreInfo = new SignScoreInfo();
                scoreInfo.score = score;
                scoreInfo.updateAll("sentenceid=?", sentenceId);
                LogUtil.debug("score", score + "**");
                LogUtil.debug("score", sentenceId + "sentenceId");
            } else {
                SignScoreInfo scoreInfo = new SignScoreInfo();
                scoreInfo.score = score;
                scoreInfo.sentenceid = sentenceId;
                scoreInfo.save();
                LogUtil.debug("score", score + "&&");
            }
        }
    }

    /**
     * Shows a score passed in from outside, with the same trailing apostrophe. It does not set the
     * score field, so saveScore ignores this value.
     */
    public void setScore(String score) {
        scoreText.setText(score + "'");
        scoreText.setVisibility(VISIBLE);
    }

    /**
     * Turns analytics event reporting for the buttons on or off.
     */
    public void setCount(boolean count) {
        this.countEnabled = count;
    }

    public void setonScoredListener(OnScoredListener scoredListener) {
        this.scoredListener = scoredListener;
    }

    public interface OnScoredListener {
        /**
         * usedTime is endTime minus startTime, in milliseconds.
         */
        public void onScored(String score, long usedTime);
    }

    public void setOnChangeTextColorListener(OnChangeTextColorListener listener) {
        this.textColorListener = listener;
    }

    public interface OnChangeTextColorListener {
        /**
         * wrongWords holds only the words scoring 60 or less, while wordInfos holds every counted
         * word with its rounded score.
         */
        public void onWordScoresReady(List<String> wrongWords, List<SimpleWordInfo> wordInfos);
    }
}
