/*
 * Runs a point-read screen that adds a PointReadTextFragment into fl_container and drives shared
 * audio playback from one floating button. loadData takes the player from the MediaUtil singleton
 * and creates the fragment with the content and the stored last-played id. When this content was
 * the last one played and the player is still running, it also restores the playing state. Each
 * tap on mFab goes through togglePlayback, a three-state machine in the static playState (0 before
 * play, 1 playing, 2 paused) that also stores and broadcasts the current id. onDestroy repeats
 * that broadcast once a tap has happened, and it drops its list and player references.
 */
package cn.com.en8848.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.RecInfo;
import cn.com.en8848.play.ExtendedPlayer;
import cn.com.en8848.ui.fragment.PointReadTextFragment;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.MediaUtil;
import cn.com.en8848.utils.SharedPrefUtil;
import cn.com.qslll.library.fabs.simple.QsBarController;
import cn.com.qslll.library.fabs.simple.QsFabFactory;

import com.iflytek.cloud.SpeechEvaluator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PointReadForWorkActivity extends BaseActivity {

    private String lrcUrl;
    private String mp3Url;
    private int contentId;
    private MediaUtil mediaUtil;
    private ExtendedPlayer player;
    private ContentInfo contentInfo;
    private List<RecInfo> recInfos;

    private ArrayList<String> stringList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * Created in onCreate right after super.onCreate; no other method in this class touches it.
     */
    public SpeechEvaluator evaluator;

    private boolean isLastPlayed;
    /**
     * The id of the shown content, taken from contentInfo.id in loadData. It stays 0 when
     * contentInfo is null, which matches the stored default of 0 and so counts as the last-played
     * content.
     */
    private int playId;

    public QsFabFactory fabFactory;

    /**
     * togglePlayback stops the player and resets the fragment only while this is false; it becomes
     * true after such a reset, or when loadData finds the player still running for this content.
     */
    public boolean playing;
    public boolean readInProgress;
    /**
     * Set by togglePlayback; it gates the store and broadcast in onDestroy.
     */
    private boolean finishRequested;

    /**
     * Static, so its value is shared across instances and outlives this activity; loadData resets
     * it to 0 before checking the player.
     */
    public static int playState = 0;
    PointReadTextFragment textFragment;


    public ImageView mFabAbove;
    FloatingActionButton mFab;
    FrameLayout mContainer;
    ImageView mBack;
    TextView mTitle;

    @Override
    protected void loadData() {
        readInProgress = false;
        if (mediaUtil == null) {
            mediaUtil = MediaUtil.getInstance();
        }
        if (player == null) {
            player = mediaUtil.getPlayer();
            // 设置播放速度
            player.setSpeed(1.0f);
        }
        playState = 0;

        // Falls back to 0 when no id has been stored yet.
        int lastPlayId = SharedPrefUtil.getInt(PointReadForWorkActivity.this, "last_play_id", 0);
        Bundle args = new Bundle();
        args.putSerializable("content_info", contentInfo);
        args.putInt("content_id", lastPlayId);
        textFragment = PointReadTextFragment.newInstance(args);
        if (contentInfo != null) {
            playId = contentInfo.id;
        }
        // commit schedules the add instead of running it at once; the fragment calls below are
        // posted 300 ms later rather than made directly.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_container, textFragment)
                .commit();

        // Only the content that was played last can pick up a running player; for any other
        // content, playing keeps its value and mFabAbove keeps the visibility from the layout.
        if (playId == lastPlayId) {
            isLastPlayed = true;
            if (player.isPlaying()) {

                LogUtil.error("continueTTT**", "isPlaying");
                playing = true;
                playState = 1;
                mFabAbove.setVisibility(View.INVISIBLE);
                CommonUtil.postDelayedOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        textFragment.enableContinue();
                        textFragment.setPlayerListener();
                    }
                }, 300L);
                // The fab factory is created on first need here, in initListeners or in
                // togglePlayback, whichever runs first, always from mFab, a new QsBarController
                // and -1.
                if (fabFactory == null) {
                    fabFactory = QsFabFactory.a(mFab, new QsBarController(), -1);
                }
                fabFactory.a(-1);
            } else {
                LogUtil.error("continueTTT**", "not_isPlaying");
                playing = false;
                playState = 0;
                mFabAbove.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    protected void initListeners() {
        if (mFab != null) {
            if (fabFactory == null) {
                fabFactory = QsFabFactory.a(mFab, new QsBarController(), -1);
            }
            // A tap toggles playback, then clears the adapter's interrupted flag when both the
            // fragment and its adapter exist.
            mFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePlayback();
                    if (textFragment != null && textFragment.adapter != null)
                        textFragment.adapter.interrupted = false;
                }
            });
        }
    }

    /**
     * Example: the first tap after opening, with playing false, stops the player, resets the
     * adapter, calls enableContinue and sets playing; then state 0 starts play from the start and
     * becomes 1. The next tap pauses (1 to 2), and the one after resumes the player and restarts
     * ticking (2 to 1).
     */
    public void togglePlayback() {
        finishRequested = true;
        SharedPrefUtil.putInt(PointReadForWorkActivity.this, "last_play_id", playId);
        Intent intent = new Intent();
        // The same action and "last_play_id" extra are sent again from onDestroy.
        intent.setAction("cn.com.en8848.change.home.palying.ui");
        intent.putExtra("last_play_id", playId);
        sendBroadcast(intent);

        mFabAbove.setVisibility(View.INVISIBLE);
        if (!playing) {
            // Without a fragment the tap ends here: the id has already been stored and broadcast
            // and mFabAbove hidden, but playState is unchanged.
            if (textFragment == null)
                return;
            //如果不是连读的情况，则停止播放
            LogUtil.error("mFabTest", "非连读模式下,初始化player");
            stopPlayer();
            //首先更新textFragment
            updateTextFragment();
            CommonUtil.cancelDelayedRunnable();
            textFragment.enableContinue();
            playing = true;
        }
        LogUtil.error("mFabTest", "PLAY_STATE" + playState);
        if (fabFactory == null) {
            fabFactory = QsFabFactory.a(mFab, new QsBarController(), -1);
        }
        switch (playState) {
            //播放之前
            case 0:
                fabFactory.a(-1);
                playState = 1;
                textFragment.playFromStart();
                break;
            // 播放过程中
            case 1:
                textFragment.pausePlaying();
                playState = 2;
                break;
            // 暂停
            case 2:
                // Fetches the shared player again when the field is null, for example after
                // onDestroy has cleared it.
                if (player == null) {
                    player = MediaUtil.getInstance().getPlayer();
                }
                player.resume();
                fabFactory.a(-1);
                playState = 1;
                textFragment.startTicking();
                break;
            // playState values other than 0 to 2 leave the state unchanged.
            default:
                break;
        }
    }

    private void updateTextFragment() {
        if (textFragment != null) {
            textFragment.resetAdapter();
        }
    }

    @Override
    protected void initData() {
        // Null when the extra is missing; both loadData and initViews check for that.
        contentInfo = (ContentInfo) getIntent().getSerializableExtra("content_info");
        LogUtil.error("intent_guest", "contentId##:" + contentId + "mp3_url:" + mp3Url + "lrc_url:" + lrcUrl);
    }

    public void doBack() {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        evaluator = SpeechEvaluator.createEvaluator(this, null);
    }

    @Override
    protected void initViews() {
        // With a title, the text after the last full-width colon is kept without its final
        // character, so "A：BCD" gives "BC". Without a title, the name is used and only the prefix
        // is cut, so "A：BCD" gives "BCD". When there is no full-width colon, lastIndexOf returns
        // -1 and the text starts at index 0.
        if (mTitle != null && contentInfo != null) {
            String s = contentInfo.title;
            if (s != null) {
                String titleM = s.substring(s.lastIndexOf("：") + 1, s.length() - 1);
                mTitle.setText(titleM);
            } else {
                String title = contentInfo.name;
                String titleM = title.substring(title.lastIndexOf("：") + 1);
                mTitle.setText(titleM);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_read;
    }

    @Override
    protected void onDestroy() {
        LogUtil.error("PointReadForWorkActivity", "onDestroy");
        CommonUtil.cancelDelayedRunnable();
        // Runs only if togglePlayback was called, and repeats its store and broadcast with the
        // same playId.
        if (finishRequested) {
            //存储当前的播放ID
            LogUtil.error("lastplayid", "playId:" + playId);
            SharedPrefUtil.putInt(PointReadForWorkActivity.this, "last_play_id", playId);
            Intent intent = new Intent();
            intent.setAction("cn.com.en8848.change.home.palying.ui");
            intent.putExtra("last_play_id", playId);
            sendBroadcast(intent);
        }
        if (fragmentList != null) {
            fragmentList.clear();
            fragmentList = null;
        }
        if (stringList != null) {
            stringList.clear();
            stringList = null;
        }
        if (recInfos != null) {
            recInfos.clear();
            recInfos = null;
        }

        // Drops this activity's reference to the shared player from MediaUtil when this activity ends.
        if (player != null) {
            player = null;
        }

        super.onDestroy();
    }

    /**
     * 获取当前播放器并停止播放
     */
    public void stopPlayer() {
        // Fetches MediaUtil and its player only when they are missing, then stops through
        // MediaUtil only when the player reports that it is playing.
        if (mediaUtil == null) {
            mediaUtil = MediaUtil.getInstance();
        }
        if (player == null) {
            player = mediaUtil.getPlayer();
        }
        if (player.isPlaying()) {
            // 停止当前播放
            mediaUtil.stop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled here: results RESULT_OK (-1) and 6 both finish this
        // activity, while 5 only logs.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                finish();
            }
            if (resultCode == 5) {
                LogUtil.error("showcard", "再练练结束 isUploadScored = false ");
            }
            if (resultCode == 6) {
                LogUtil.error("PointReadForWorkActivity", "finish***");
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        LogUtil.error("score", "onResume");
        // Page tracking starts before super.onResume and ends in onPause before super.onPause, so
        // each MobclickAgent start is paired with an end.
        MobclickAgent.onPageStart("PointReadForWorkActivity");
        MobclickAgent.onResume(this);
        super.onResume();
    }


    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("PointReadForWorkActivity");
        MobclickAgent.onPause(this);
        super.onPause();
    }


}
