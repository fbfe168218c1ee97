/*
 * Shows one lesson as a scrolling list of timed sentences and drives its audio through a bound
 * MusicService and the shared MediaUtil player. initData reads the ContentInfo extra, and
 * initViews applies the saved speed and builds the setting and reward popups. loadData requests an
 * ad; both the success and the error reply call restorePlayState, which binds the service, loads
 * sentences from the local database or downloads and parses the lrc file, and restores the last
 * saved playback. A 200 ms handler loop moves the seek bar and finds the sentence under the
 * playback position, highlighting it and scrolling it to the top. onDestroy writes the position
 * into a single LastPlayInfo row, which restorePlayState reads back next time.
 */
package cn.com.en8848.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.ContentAdapterAd;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.AdParams;
import cn.com.en8848.http.httpParams.ContentDetailParams;
import cn.com.en8848.http.httpParams.RequestRewardParams;
import cn.com.en8848.interf.MusicPlayInterface;
import cn.com.en8848.model.AdInfo;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.FavouriteInfo;
import cn.com.en8848.model.LastPlayInfo;
import cn.com.en8848.model.LrcItem;
import cn.com.en8848.model.RecInfo;
import cn.com.en8848.model.WxPayResultInfo;
import cn.com.en8848.play.ExtendedPlayer;
import cn.com.en8848.service.MusicService;
import cn.com.en8848.ui.widget.imageloader.ImageLoaderUtil;
import cn.com.en8848.ui.fragment.SpeakFragment;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;
import cn.com.en8848.ui.widget.views.FlagView;
import cn.com.en8848.ui.widget.views.ScrollSpeedLinearLayoutManger;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.DateUtil;
import cn.com.en8848.utils.DensityUtils;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.LoginUtils;
import cn.com.en8848.utils.LrcParser;
import cn.com.en8848.utils.MediaUtil;
import cn.com.en8848.utils.PayResult;
import cn.com.en8848.utils.SettingUtils;
import cn.com.en8848.utils.SharedPrefUtil;
import cn.com.en8848.utils.Toastutil;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alipay.sdk.app.PayTask;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.protyposis.android.mediaplayer.MediaPlayer;

import org.litepal.LitePal;

/**
 * 每日英语内容页
 */
public class ContentActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Playback state, shared by all instances because it is static. 0 means not started or
     * finished, 1 means playing (the button shows the stop image) and 2 means paused. doPlay,
     * playCurrentSection, onStopTrackingTouch and the completion listener change it, and
     * saveLastPlayInfo stores it.
     */
    public static int playState = 0;

    /**
     * Text mode handed to the adapter. changeShowText cycles it 0, 1, 2 and back to 0. Because it
     * is static, the choice carries over to the next instance of this screen.
     */
    public static int showMode = 0;

    /**
     * A-B repeat step. 1 waits for point A, 2 waits for point B, and 0 means both points are set
     * and repeating. doResetRepeat puts it back to 1, and being static it keeps its value across
     * instances until that happens.
     */
    public static int abRepeatState = 1;
    /**
     * ori_id of the lesson, and also the value written under "last_play_id" and used for favourite
     * and saved-content lookups. It stays 0 when no ContentInfo extra was passed.
     */
    private int contentId;
    private String title;
    private String lrcUrl;
    /**
     * Sentences of the lesson in time order, taken from the saved content or built by
     * parseLrcLine. The field is null until one of these runs, so every reader checks it first.
     */
    private List<RecInfo> recInfos;
    private ContentInfo contentInfo;
    private String mp3Url;

    /**
     * Taken from the "content_show_guide" extra; showGuide displays the tips overlay while it is
     * true, and a tap on the overlay clears it.
     */
    private boolean showGuide;

    /**
     * Set by refreshProgressView when the target row lies below the visible rows.
     * RecyclerViewListener consumes it on the next scroll callback and pulls that row to the top.
     */
    private boolean needScrollToPos;
    /**
     * Position last highlighted. clearHighlight sets it to -1 so that the next refreshProgressView
     * call always acts.
     */
    private int scrollTargetPos;
    /**
     * refreshProgressView sets this to true each time it scrolls. It makes the listener's
     * correction use smoothScrollBy instead of scrollBy.
     */
    private boolean smoothScroll;
    private ScrollSpeedLinearLayoutManger layoutManager;
    private ContentAdapterAd adapter;

    //播放速度
    private float playSpeed = 1.0f;
    private android.os.PowerManager powerManager = null;
    /**
     * Used only when non-null: onResume acquires it when keepScreenOn is set, and onPause releases
     * it when keepScreenOn is not set.
     */
    private android.os.PowerManager.WakeLock wakeLock = null;

    /**
     * Left margin in pixels given to flag A inside seekBarContainer; flagBX plays the same role
     * for flag B.
     */
    private int flagAX;
    private int flagBX;

    /**
     * Seek bar maximum read during flag placement. A value of 0 stops the placement, so no
     * division by zero happens.
     */
    private int maxProgress;


    private TextView startTimeText;
    private TextView endTimeText;
    private String headerTitle;
    /**
     * Binder cast from MusicService. It is null until onServiceConnected runs, and start or pause
     * requests made before that only write a log line.
     */
    private MusicPlayInterface musicPlayInterface;
    private ServiceConnection musicConnection;


    private MediaUtil mediaUtil;
    /**
     * Player held by MediaUtil and fetched in restorePlayState. Seeks, speed changes and position
     * reads go straight to it, while start and pause go through the service.
     */
    private ExtendedPlayer player;

    /**
     * Mirrors whether a FavouriteInfo row exists for contentId; it picks the icon and chooses
     * between adding and removing.
     */
    private boolean favourited;
    private AdInfo adInfo;



    //点读
    private int currentRecIndex;
    /**
     * Sentence index seen at the previous handler tick. The handler compares it with
     * currentRecIndex and clears the highlight only when the sentence changes.
     */
    private int lastRecIndex;

    /**
     * Returns true when the character takes more than one byte in UTF-8. For example, 'a' encodes
     * to 1 byte and gives false, while 'é' encodes to 2 bytes and gives true. The catch branch
     * returns false, but Java platforms always support UTF-8.
     */
    public static boolean isMultiByteChar(char c) {
        boolean is = true;

        try {
            is = String.valueOf(c).getBytes("UTF-8").length > 1;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            is = false;
        }

        return is;
    }

    /**
     * Saved copy of the lesson found by loadRecords. When its native_mp3url is non-empty,
     * startPlayback plays that local file instead of the sentence URL.
     */
    ContentInfo savedContent;


    /**
     * True while the user drags the seek bar. scheduleSeekBarUpdate posts nothing in that time, so
     * the polling chain ends and the thumb is not moved under the finger.
     */
    boolean seekBarTracking;

    @Override
    protected void loadData() {
        // The ad reply, whether it succeeds or fails, leads to restorePlayState. The detail
        // request is sent at the same time and does not wait for it.
        startAdLoading();
        loadContentDetail();
    }

    private void loadContentDetail() {

        // Posts a ContentDetailParams built from contentId through OkGo.
        OkGo.<String>post("http://common.api.app.example/api/detail").a(new ContentDetailParams(contentId)).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
            }


        });

    }

    /**
     * Copies the four stored settings into fields and onto the popup's switches. It runs from
     * initSettingPopup, after the switch views are found. Here the keep-screen-on flag is only
     * added; onSettingPopupDismiss both adds and clears it later.
     */
    private void initSettings() {
        keepScreenOn = SettingUtils.isScreenOn();
        wordOn = SettingUtils.isWordLong();
        lineOn = SettingUtils.isShowLine();
        autoPlayOn = SettingUtils.isAutoPlay();

        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        screenOnSwitch.setChecked(keepScreenOn);
        wordSwitch.setChecked(wordOn);
        lineSwitch.setChecked(lineOn);
        playSwitch.setChecked(autoPlayOn);
    }

    private void startAdLoading() {

        // showAd is always set here, so setupRecyclerView adds the footer. adShow decides
        // separately whether the ad image inside the footer is visible.
        showAd = true;
        requestAd();

    }

    private void requestAd() {
        OkGo.<CommonResponse<AdInfo>>post("http://common.api.app.example/ad").a(new AdParams()).execute(new JsonCallback<CommonResponse<AdInfo>>() {
            @Override
            public void onSuccess(Response<CommonResponse<AdInfo>> response) {
                adInfo = response.body().data;
                // Only an is_show of "1" turns the ad image on. Null data or any other value
                // leaves adShow false, the error path does the same, and both paths go on to
                // restorePlayState.
                if (adInfo != null && adInfo.is_show.equals("1")) {
                    adShow = true;
                } else {
                    adShow = false;
                }
                restorePlayState();
            }

            @Override
            public void onError(Response<CommonResponse<AdInfo>> response) {
                super.onError(response);
                adShow = false;
                restorePlayState();
            }
        });
    }

    /**
     * Makes sure the shared player exists and plays at the current speed, then binds the service
     * and loads the sentences. Next it restores either the saved state, when this lesson was the
     * last one played, or schedules auto-play.
     */
    private void restorePlayState() {
        if (mediaUtil == null) {
            mediaUtil = MediaUtil.getInstance();
            LogUtil.error("ExtendedPlayer", "创建了mediaUtil");
        }
        //初始化player
        if (player == null) {
            player = mediaUtil.getPlayer();
            LogUtil.error("ExtendedPlayer", "拿到了mPlayer");
        }
        if (player != null) {
            player.setPlaybackSpeed(playSpeed);
        }


        bindMusicService();


        // Reset first because the static value may still hold the state of a different lesson.
        playState = 0;
        int playingId = SharedPrefUtil.getInt2(ContentActivity.this, "last_play_id", 0);
        LogUtil.error("playingId", "content_initdata" + playingId);
        LogUtil.error("playingId", "content_initdata_con" + contentId);
        loadRecords();
        // Only the lesson stored under "last_play_id" is restored. For example, a saved id of 42
        // with contentId 42 reads the LastPlayInfo row, while contentId 43 goes to the auto-play
        // branch.
        if (playingId == contentId) {
            //如果播放的内容是刚才的内容，根据保存的播放状态信息设置界面显示状态、播放状态
            LastPlayInfo info = LitePal.find(LastPlayInfo.class, 1);
            if (info != null) {
                //从数据库中读出上次的状态、位置
                playState = info.playState;
                int playPos = info.playPos;
                int maxPos = info.maxProgress;
                if (seekBar != null) {
                    seekBar.setMax(maxPos);
                }
                // State 0 rewinds the bar. State 1 reads the live player position instead of the
                // saved one, then restarts polling and the highlight. State 2 shows the saved
                // paused position.
                switch (playState) {
                    case 0:
                        if (seekBar != null) {
                            seekBar.setProgress(0);
                        }
                        break;
                    case 1:

                        if (player != null && seekBar != null) {
                            //获取seekbar位置
                            seekBar.setProgress(player.getCurrentPosition());
                            //开始重新计时、更新
                            scheduleSeekBarUpdate();
                            refreshProgressView();
                        }
                        break;
                    case 2:
                        if (seekBar != null) {
                            seekBar.setProgress(playPos);
                        }
                        break;
                    default:
                        break;
                }
                updatePlayButton();
                setPlayerListener();
            }
        } else {
            if (autoPlayOn) {
                // Auto-play runs 400 ms later on the main thread. doPlay from state 0 reaches the
                // service only if musicPlayInterface is already set and sentences are loaded.
                CommonUtil.postDelayedOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        doPlay();
                    }
                }, 400);
            }

        }


    }

    /**
     * Steps back one sentence and plays from there. An index of 0, or one past the end of the
     * list, becomes 0. For example, index 3 goes to 2 and index 0 stays 0.
     */
    public void doPre() {
        if (recInfos != null) {
            if (currentRecIndex < 1 || currentRecIndex > recInfos.size() - 1) {
                currentRecIndex = 0;
            } else {
                currentRecIndex--;
            }
            playCurrentSection();
        }
    }


    /**
     * Moves forward one sentence and stays on the last one. With 5 sentences, index 2 goes to 3
     * and index 4 stays 4.
     */
    public void doNext() {
        if (recInfos != null) {
            if (currentRecIndex == recInfos.size() - 1) {
                currentRecIndex = recInfos.size() - 1;
            } else {
                currentRecIndex += 1;
            }
            playCurrentSection();

        }
    }

    private ScaleAnimation scaleAnimation;

    /**
     * Toggles the control panel with a scale animation centred on itself. Opening grows it from 0
     * over 800 ms, and closing shrinks it over 500 ms. Visibility is set right after the animation
     * starts.
     */
    public void showContainer() {
        containerShown = !containerShown;

        if (containerShown) {
            scaleAnimation = new ScaleAnimation(
                    0.0f, 1.0f,
                    0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(800);
            container.setAnimation(scaleAnimation);
            container.startAnimation(scaleAnimation);
            container.setVisibility(View.VISIBLE);
        } else {
            scaleAnimation = new ScaleAnimation(
                    1.0f, 0.0f,
                    1.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(500);
            container.setAnimation(scaleAnimation);
            container.startAnimation(scaleAnimation);
            container.setVisibility(View.GONE);
        }
    }


    boolean containerShown;
    boolean singleLoop;


    /**
     * Toggles single loop. The completion listener reads singleLoop and restarts playback instead
     * of stopping.
     */
    public void changePlayMode() {

        singleLoop = !singleLoop;
        if (singleLoop) {
            singleButton.setBackgroundResource(R.drawable.play_container_loop_selected_selectorr);
            showToast("单曲循环开启");
        } else {
            singleButton.setBackgroundResource(R.drawable.play_container_loop_selectorr);
            showToast("单曲循环关闭");

        }
    }

    /**
     * Cycles showMode and swaps the button icon. While no adapter exists yet, only the static
     * value and the icon change.
     */
    public void changeShowText() {
        switch (showMode) {
            case 0:
                showMode = 1;
                setShowTextIcon(R.drawable.play_container_btn_en);
                break;
            case 1:
                showMode = 2;
                setShowTextIcon(R.drawable.play_container_btn_cn);
                break;
            case 2:
                showMode = 0;
                setShowTextIcon(R.drawable.play_container_btn_two);
                break;
        }
        if (adapter != null) {
            adapter.setTextMode(showMode);
        }
    }

    public void startActivityGendu() {
        requestRecordPermission();
    }

    /**
     * Asks for RECORD_AUDIO through SoulPermission. When the permission is granted, a playing
     * track is paused and the speaking page opens for contentInfo. When it is refused,
     * permissionResult.b() chooses between a dialog that asks again and a dialog that calls
     * SoulPermission's d().
     */
    private void requestRecordPermission() {
        SoulPermission.a().a(Manifest.permission.RECORD_AUDIO,
                new CheckRequestPermissionListener() {
                    @Override
                    public void a(Permission permissionResult) {
                        // Uses the same pause path as doPlay from state 1: the service pauses, the
                        // state becomes 2, the play image shows and polling stops.
                        if (player != null) {
                            if (player.isPlaying()) {
                                resumePlayback();
                                playState = 2;
                                updatePlayButton();
                                stopSeekBarUpdate();
                            }
                        }
                        if (contentInfo == null) {
                            showToast("null");
                        } else {
                            CommonUtil.openSpeakPage(ContentActivity.this, contentInfo);
                        }
                    }

                    @Override
                    public void b(Permission permissionResult) {
                        if (permissionResult.b()) {
                            new AlertDialog.Builder(ContentActivity.this).setTitle("提示")
                                    .setMessage("如果你拒绝了权限，你将无法打分")
                                    .setPositiveButton("授予", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestRecordPermission();
                                        }
                                    })
                                    .create().show();

                        } else {
                            new AlertDialog.Builder(ContentActivity.this).setTitle("提示")
                                    .setMessage("本次录音权限授权失败,请去设置页打开权限")
                                    .setPositiveButton("授予", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            SoulPermission.a().d();
                                        }
                                    })
                                    .create().show();
                        }
                    }
                });
    }

    public void selectPlaySpeed() {
        showSpeedDialog();
    }

    /**
     * 复读
     */
    public void doRepeatAb() {
        repeatContainerShown = !repeatContainerShown;

        if (repeatContainerShown) {
            repeatContainer.setVisibility(View.VISIBLE);
            repeatLine.setVisibility(View.VISIBLE);
        } else {
            repeatContainer.setVisibility(View.GONE);
            repeatLine.setVisibility(View.GONE);

        }
    }

    boolean repeatContainerShown;

    /**
     * 退出复读
     */

    public void doExitRepeatMode() {
        // Clears the flags and the repeat state before hiding the bar, so the next doRepeatAb
        // starts again at point A.
        doResetRepeat();
        repeatContainerShown = false;
        repeatContainer.setVisibility(View.GONE);
        repeatLine.setVisibility(View.GONE);

    }

    /**
     * 设置ab点
     */
    public void doSettingAb() {
        // Each press moves abRepeatState forward. From 1 it places flag A at the current progress
        // and moves to 2. From 2 it places flag B, which must lie past A, then moves to 0,
        // disables the button and jumps to A. A step whose flag cannot be placed keeps the state,
        // so the user can press again.
        switch (abRepeatState) {
            case 0:
                abRepeating = true;
                if (settingAbButton != null) {
                    settingAbButton.setEnabled(false);
                }
                break;
            case 1:
                //显示A标记
                showFlagA();
                boolean showA = showFlagA();
                if (showA) {
                    abRepeatState = 2;
                    settingAbButton.setBackgroundResource(R.drawable.play_container_b_normol);
                }
                break;
            case 2:
                boolean showB = showFlagB();
                if (showB) {

                    abRepeatState = 0;
                    if (settingAbButton != null) {
                        settingAbButton.setBackgroundResource(R.drawable.play_container_ab);
                        settingAbButton.setEnabled(false);
                    }
                    abRepeating = true;
                    seekToAbPoint();
                }
                break;
        }

    }

    /**
     * Moves both the seek bar and the player to A, but only while repeating. onProgressChanged
     * calls it whenever the progress leaves the A-B window.
     */
    private void seekToAbPoint() {
        if (abRepeating) {
            if (seekBar != null) {
                seekBar.setProgress(pointA);
            }
            if (player != null) {
                player.seekTo(pointA);
            }
        }
    }

    private void clearAbFlags() {

    }

    /**
     * Seek bar progress values, which follow the player position and so use its units. pointA is
     * the repeat start and pointB the end.
     */
    private int pointA;
    private int pointB;
    /**
     * While true, onProgressChanged holds the progress between A and B.
     */
    private boolean abRepeating;


    /**
     * Takes B from the current progress. It rejects a B at or before A with a toast and returns
     * false, and it also returns false when the bar maximum is 0. Otherwise it places flag B the
     * same way showFlagA places A and returns true.
     */
    private boolean showFlagB() {
        boolean result = false;
        if (flagB == null) {
            flagB = new FlagView(this);
            flagB.setFlag("b");
        }
        int width = seekBar.getWidth();
        int left = seekBar.getLeft();
        int y = seekBar.getTop();
        LogUtil.error("ab_pos", width + "&&" + left);
        pointB = seekBar.getProgress();

        if (pointB <= pointA) {
            showToast("B点位置必须大于A点");
        } else {
            maxProgress = seekBar.getMax();
            if (maxProgress != 0) {
                flagBX = width * pointB / maxProgress + left + DensityUtils.dp2px(22.5f, this);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //设置margin
                lp.setMargins(flagBX, y, 0, 0);


                //设置LayoutParams
                flagB.setLayoutParams(lp);
                //显示
                if (seekBarContainer != null) {
                    // The flag is removed before it is added, so it can be placed again; addView
                    // throws when the child already has a parent, and removeView of a view that is
                    // not a child does nothing.
                    seekBarContainer.removeView(flagB);
                    seekBarContainer.addView(flagB);
                }
                result = true;
            }
        }

        return result;
    }

    /**
     * Removes both flags, shows the A image, re-enables the button, returns to state 1 and stops
     * repeating. Only settingAbButton must be bound; the flags may still be null.
     */
    public void doResetRepeat() {

        if (seekBarContainer != null) {
            seekBarContainer.removeView(flagA);
            seekBarContainer.removeView(flagB);
        }
        settingAbButton.setBackgroundResource(R.drawable.play_container_a_normol);
        settingAbButton.setEnabled(true);
        abRepeatState = 1;
        abRepeating = false;
        clearAbFlags();
    }

    private FlagView flagA;
    private FlagView flagB;

    /**
     * Takes A from the current progress. pointA is updated even when the bar maximum is 0, but in
     * that case no flag is placed and the method returns false.
     */
    private boolean showFlagA() {
        boolean result = false;
        if (flagA == null) {
            flagA = new FlagView(this);
            flagA.setFlag("a");
        }
        int width = seekBar.getWidth();
        int y = seekBar.getTop();
        pointA = seekBar.getProgress();
        maxProgress = seekBar.getMax();
        if (maxProgress != 0) {
            // Maps progress onto the bar width. For example, width 500 px, A 20000, maximum 100000
            // and bar left 30 give 100 + 30 px, plus 22.5 dp converted to pixels.
            flagAX = width * pointA / maxProgress + seekBar.getLeft() + DensityUtils.dp2px(22.5f, this);
            //创建layoutParam
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置margin
            lp.setMargins(flagAX, y, 0, 0);


            //设置LayoutParams
            flagA.setLayoutParams(lp);
            //显示

            if (seekBarContainer != null) {
                seekBarContainer.removeView(flagA);
                seekBarContainer.addView(flagA);
            }
            result = true;
        }

        return result;
    }

    /**
     * The item order matches the cases of setPlaySpeed, so index 3 is "1.0x". The chosen index is
     * always saved under "play_speed" for initViews next time, but it is applied now only when
     * speedText and player exist.
     */
    private void showSpeedDialog() {
        String[] items = {"0.5x", "0.65x", "0.8x", "1.0x", "1.2x", "1.4x", "1.6x", "1.8x"};
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("选择播放速度");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SharedPrefUtil.putInt2(ContentActivity.this, "play_speed", which);
                if (speedText != null) {
                    if (player != null) {
                        setPlaySpeed(which);
                    }
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    private void setSpeedIcon(int id) {
        Drawable drawableSpeed = ContextCompat.getDrawable(this, id);
        speedText.setCompoundDrawablesWithIntrinsicBounds(null, drawableSpeed, null, null);
    }

    private void setShowTextIcon(int id) {
        Drawable drawableSpeed = ContextCompat.getDrawable(this, id);
        showTextButton.setCompoundDrawablesWithIntrinsicBounds(null, drawableSpeed, null, null);
    }

    /**
     * Jumps to 600 ms before the current sentence starts; a start of 5000 seeks to 4400. From
     * state 0 it starts playback, and from state 2 it calls pausePlayback; both paths end in state
     * 1 before polling and the highlight restart.
     */
    private void playCurrentSection() {

        // clearHighlight sets scrollTargetPos to -1, so refreshProgressView scrolls even when the
        // index has not changed.
        clearHighlight();
        // Keeps the next handler tick from treating this jump as a sentence change and clearing
        // the highlight.
        lastRecIndex = currentRecIndex;

        if (recInfos != null && recInfos.size() != 0) {
            long time = recInfos.get(currentRecIndex).start;
            time = time - 600;
            LogUtil.error("time", "long:" + time);
            if (player != null) {
                player.seekTo((int) time);
            }
            LogUtil.error("time", "int:" + (int) time);

            if (playState == 0) {
                startPlayback();
                playState = 1;
                updatePlayButton();
            }
            if (playState == 2) {
                pausePlayback();
                playState = 1;
                updatePlayButton();
            }

            scheduleSeekBarUpdate();
            refreshProgressView();
        }


    }

    private boolean hasPlayed;

    /**
     * From state 0 it moves to 1 and calls startPlayback. From state 1 it moves to 2 and calls
     * resumePlayback, which pauses through the service and stops polling. From state 2 it moves to
     * 1, restarts polling and calls pausePlayback, which calls the service's stopPlayback.
     * hasPlayed makes onDestroy save the state.
     */
    public void doPlay() {
        hasPlayed = true;
        switch (playState) {
            case 0:
                playState = 1;
                updatePlayButton();
                startPlayback();

                break;
            case 1:
                playState = 2;
                updatePlayButton();
                resumePlayback();
                break;
            case 2:
                playState = 1;
                updatePlayButton();
                scheduleSeekBarUpdate();
                refreshProgressView();
                pausePlayback();
                break;
        }


    }

    /**
     * Used when leaving state 2 for state 1. It forwards to the service's stopPlayback and only
     * logs while the service is not bound.
     */
    private void pausePlayback() {
        if (musicPlayInterface == null) {
            LogUtil.error("player", "musicPlayInterface == null");
        } else {
            musicPlayInterface.stopPlayback();
        }
    }

    /**
     * Used when entering state 2. It forwards to the service's pausePlayback and stops the polling
     * chain, and it only logs before the service connects.
     */
    private void resumePlayback() {
        if (musicPlayInterface == null) {
            LogUtil.error("player", "musicPlayInterface == null");
        } else {
            musicPlayInterface.pausePlayback();
            stopSeekBarUpdate();
        }
    }

    /**
     * playButton is the header's button, set in setupRecyclerView, so this method returns early
     * until the list header exists. States 0 and 2 show the play image and state 1 shows the stop
     * image.
     */
    private void updatePlayButton() {
        if (playButton == null) {
            return;
        }
        switch (playState) {
            case 0:
            case 2:
                playButton.setBackgroundResource(R.drawable.btn_play_selector);
                break;
            case 1:
                playButton.setBackgroundResource(R.drawable.btn_stop_selector);
                break;
        }
    }

    /**
     * Records this lesson as the last one played, then plays the saved local mp3 when there is
     * one, or otherwise the first sentence's mp3_url. It returns early on a null or empty sentence
     * list, leaving the play state as the caller set it.
     */
    public void startPlayback() {
        SharedPrefUtil.putInt2(this, "last_play_id", contentId);
        LogUtil.error("playingId", "content_startplay" + contentId);
        hasPlayed = true;
        if (recInfos == null) {
            return;
        }
        if (recInfos.size() == 0) {
            return;
        }
        RecInfo recInfo = recInfos.get(0);
        if (recInfo == null) {
            return;
        }
        String url;
        if (savedContent != null && savedContent.native_mp3url != null && !savedContent.native_mp3url.isEmpty()) {
            url = savedContent.native_mp3url;
            LogUtil.error("playsource", "本地播放...");
        } else {
            url = recInfo.mp3_url;
            LogUtil.error("playsource", "网络播放...");
            LogUtil.error("playsource", "url..." + url);
        }
        if (mediaUtil == null) {
            mediaUtil = MediaUtil.getInstance();
        }
        if (url != null) {

            if (musicPlayInterface == null) {
                LogUtil.error("player", "musicPlayInterface == null");
            } else {
                // onSeekStart shows the loading indicator and disables the button. onPrepared
                // re-enables the button, sets the bar maximum and the end time from the player
                // duration, and starts polling.
                musicPlayInterface.startPlayback(url, new MediaUtil.OnSeekEndListener() {
                    @Override
                    public void onSeekComplete() {
                        LogUtil.error("player", "canCountTime");
                    }

                    @Override
                    public void onSeekStart() {
                        CommonUtil.postOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoading();
                                LogUtil.error("player", "showTips....");

                            }
                        });
                        if (playButton != null) {
                            playButton.setEnabled(false);

                        }
                    }

                    @Override
                    public void onPrepared() {
                        LogUtil.error("player", "finishTips....");
                        hideLoading();
                        if (playButton != null) {
                            playButton.setEnabled(true);

                        }
                        if (seekBar != null) {
                            if (player != null) {
                                duration = player.getDuration();
                                seekBar.setMax((int) duration);
                                endTimeText.setText(DateUtil.formatDurationMillis(duration));
                            }
                        }
                        scheduleSeekBarUpdate();
                        refreshProgressView();
                    }
                });

                // The completion listener is attached 500 ms later, on the main thread, to
                // whatever player MediaUtil holds at that moment.
                CommonUtil.postDelayedOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        setPlayerListener();
                    }
                }, 500);

            }

        }

    }

    long duration = 0;

    /**
     * Message 1 reposts both messages, so one call keeps the pair running every 200 ms. The chain
     * ends when stopSeekBarUpdate empties the queue or a drag sets seekBarTracking.
     */
    private void scheduleSeekBarUpdate() {
        if (!seekBarTracking) {
            seekHandler.sendEmptyMessageDelayed(1, 200);
            seekHandler.sendEmptyMessageDelayed(0, 200);
            LogUtil.error("seekbar", "发送消息MSG_CHANGE_SEEKBAR");
        }
    }

    //高亮当前句，换句时把它滚到列表顶部
    private void refreshProgressView() {
        // Returns without scrolling when the list is not built, or when the row is already the
        // scroll target. The second case avoids restarting the scroll on every 200 ms tick.
        if (adapter == null || layoutManager == null || scrollTargetPos == currentRecIndex) {
            return;
        }
        scrollTargetPos = currentRecIndex;
        adapter.setSelectedPosition(currentRecIndex);
        smoothScroll = true;
        int first = layoutManager.findFirstVisibleItemPosition();
        // When the row is on screen, its child index is its position minus the first visible
        // position, and scrolling by its top brings it to the top. A row exactly at the first
        // position goes to the other branch.
        if (currentRecIndex > first && currentRecIndex <= layoutManager.findLastVisibleItemPosition()) {
            recyclerView.smoothScrollBy(0, recyclerView.getChildAt(currentRecIndex - first).getTop());
        } else {
            //往下滚只到底边，滚动监听再把它移到顶部
            needScrollToPos = currentRecIndex > first;
            // A jump upward leaves needScrollToPos false, so no correction follows it.
            recyclerView.smoothScrollToPosition(currentRecIndex);
        }
    }

    /**
     * A null token removes every pending message, which ends the polling chain.
     */
    private void stopSeekBarUpdate() {
        if (seekHandler != null) {
            seekHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Broadcasts with this contentId that playback stopped, stops polling and the shared player,
     * and resets PointReadForWorkActivity's static state. This class's own playState is left to
     * the caller.
     */
    public void stopPlayingBroadcast() {
        Intent i = new Intent();

        i.setAction("cn.com.en8848.change.home.stop.palying.anim");
        i.putExtra("last_play_id", contentId);
        sendBroadcast(i);
        LogUtil.error("tbno", "发送停止播放广播了" + contentId);
        if (mediaUtil == null) {
            mediaUtil = MediaUtil.getInstance();
        }
        stopSeekBarUpdate();
        if (mediaUtil != null) {
            mediaUtil.stop();
        }
        PointReadForWorkActivity.playState = 0;
    }

    /**
     * When the track ends with single loop on, it starts again through startPlayback. Otherwise it
     * stops, clears the highlight and returns to state 0. If MediaUtil has no player yet, it only
     * logs.
     */
    public void setPlayerListener() {

        if (MediaUtil.getInstance().getPlayer() != null) {
            LogUtil.error("play_end", "setPlayerListener");
            MediaUtil.getInstance().getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void a(MediaPlayer plr) {
                    LogUtil.error("play_end", "onCompletion");
                    if (singleLoop) {
                        startPlayback();
                    } else {
                        stopPlayingBroadcast();
                        if (adapter != null) {
                            adapter.clearHighlight();
                        }
                        playState = 0;
                        updatePlayButton();
                    }
                }
            });
        } else {
            LogUtil.error("play_end", "player==null");

        }


    }

    /**
     * Clears the adapter's highlight and the scroll target together, so refreshProgressView acts
     * again on the next call.
     */
    private void clearHighlight() {
        if (adapter != null) {
            adapter.clearHighlight();
        }
        scrollTargetPos = -1;
    }

    /**
     * Does nothing without contentInfo. For a lesson already saved, it loads the stored sentences
     * and builds the list. Otherwise, when lrcUrl is set, it shows the loading indicator and
     * downloads the lrc file; the indicator stays until downloadLrc hides it on success or
     * failure.
     */
    private void loadRecords() {
        if (contentInfo == null) {
            return;
        }
        if (CommonUtil.isContentSavedByOriId(contentInfo)) {

            LogUtil.error("content_id", "有过记录");
            savedContent = CommonUtil.findContentWithMp3ByOriId(contentId);
            if (savedContent != null) {
                recInfos = savedContent.getQueryRecInfoList();
                if (recInfos != null) {
                    setupAdapter();
                }
            }
        } else {
            LogUtil.error("content_id", "表里无记录的情况");

            String path = contentId + ".lrc";

            File file = new File(path);

            if (lrcUrl != null && !file.exists()) {
                showLoading();
                downloadLrc(lrcUrl, path);
                LogUtil.error("TTTT", "here2");
            }

        }
    }

    /**
     * Builds a fresh adapter and layout manager. The list is attached only when recyclerView is
     * bound, but the click listener is set in either case.
     */
    private void setupAdapter() {
        adapter = new ContentAdapterAd(this, recInfos, recyclerView, contentId);

        layoutManager = new ScrollSpeedLinearLayoutManger(this);

        if (recyclerView != null) {
            setupRecyclerView();
        }
        setItemClickListener();
    }

    /**
     * A tap does nothing. A long press adds that sentence to the notes and shows a toast.
     */
    private void setItemClickListener() {
        adapter.setItemClickListener(new ContentAdapterAd.OnRecycleViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
            }

            @Override
            public void onItemLongClick(View view, Object data, int position) {
                if (adapter != null) {
                    adapter.addSentenceToNotes(adapter.getRecInfo(position));
                    Toastutil.show(ContentActivity.this, "\u00a0收藏句子成功");
                }
            }
        });
    }


    /**
     * Saves the file into the lrc folder on external storage under path, parses it into sentences,
     * saves contentInfo, then builds the list. Any IOException or request error hides the loading
     * indicator and shows the failure text.
     */
    private void downloadLrc(String url, String path) {
        String path1 = Environment.getExternalStorageDirectory() + "/xiaoe/lrc/";
        LogUtil.error("downloadLrc", "path1:" + path1);
        if (url == null || url.isEmpty()) {
            return;
        }
        OkGo.<File>get(url)
                .execute(new FileCallback(path1, path) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        File file = new File(path1, path);
                        FileInputStream fileInputStream = null;
                        try {
                            fileInputStream = new FileInputStream(file);
                            List<LrcItem> infos = new LrcParser().parse(fileInputStream).infos;
                            for (LrcItem item : infos) {
                                String value = item.value;
                                long time = item.time;
                                // indexOf returns the first equal item, so the index matches the
                                // loop position only while the items are distinct.
                                addLrcItem(value, time, infos.indexOf(item));
                            }
                            // Saved after every sentence has been saved and appended to its list.
                            contentInfo.save();
                        } catch (IOException e) {
                            e.printStackTrace();
                            LogUtil.logException("downloadLrc", e);
                            hideLoading();
                            showFailureTips();
                            // Returning here skips building the adapter, so the failure text stays
                            // as the only content.
                            return;
                        } finally {
                            if (fileInputStream != null) {
                                try {
                                    fileInputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // hideLoading is called only inside the recyclerView check, so without a
                        // bound list the indicator stays visible.
                        adapter = new ContentAdapterAd(ContentActivity.this, recInfos, recyclerView, contentId);
                        setItemClickListener();
                        layoutManager = new ScrollSpeedLinearLayoutManger(ContentActivity.this);

                        if (recyclerView != null) {
                            setupRecyclerView();
                            hideLoading();
                        }


                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        hideLoading();
                        showFailureTips();
                    }
                });
    }

    private DividerItemDecoration lineDecoration;
    private RecyclerViewListener scrollListener;

    /**
     * Attaches the manager and the adapter, replaces the divider, adds the scroll listener once,
     * and inflates the header and, when showAd is set, the footer. It can run more than once,
     * because closing the settings after a change calls it again.
     */
    private void setupRecyclerView() {
        if (layoutManager == null) {
            layoutManager = new ScrollSpeedLinearLayoutManger(this);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Runs again after a settings change: the previous divider goes before one is added, and
        // the scroll listener is added once.
        if (lineDecoration != null) {
            recyclerView.removeItemDecoration(lineDecoration);
            lineDecoration = null;
        }
        if (lineOn) {
            LogUtil.error("showline", "isShowLine");
            lineDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(lineDecoration);
        }
        if (scrollListener == null) {
            scrollListener = new RecyclerViewListener();
            recyclerView.addOnScrollListener(scrollListener);
        }
        if (adapter != null) {
            //列表头部：播放控制
            View header = LayoutInflater.from(this).inflate(R.layout.content_header, recyclerView, false);
            ImageView playImage = (ImageView) header.findViewById(R.id.iv_play);
            startTimeText = (TextView) header.findViewById(R.id.tv_start);
            endTimeText = (TextView) header.findViewById(R.id.tv_end);
            playButton = (ImageButton) header.findViewById(R.id.btn_play);
            seekBar = (SeekBar) header.findViewById(R.id.seekbar_play);
            seekBarContainer = (FrameLayout) header.findViewById(R.id.seekbar_container);
            ImageButton hanbaoButton = (ImageButton) header.findViewById(R.id.btn_hanbao);
            TextView headTitle = (TextView) header.findViewById(R.id.tv_head_title);
            // headerTitle must be non-null here. initViews sets it only when both titleView and
            // contentInfo exist.
            if (!headerTitle.isEmpty()) {
                headTitle.setText(headerTitle);
            }
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doPlay();
                }
            });
            if (seekBar != null) {
                // The activity listens to the header's seek bar, so the flag and polling code only
                // works once this header is built.
                seekBar.setOnSeekBarChangeListener(this);
            }
            adapter.addHeader(header);
        }
        if (showAd) {
            //列表尾部：广告、分享、反馈
            View footer = LayoutInflater.from(this).inflate(R.layout.content_ad, recyclerView, false);
            TextView shareText = (TextView) footer.findViewById(R.id.tv_share);
            TextView feedbackText = (TextView) footer.findViewById(R.id.tv_feedback);
            ImageView adImage = (ImageView) footer.findViewById(R.id.iv_ad);
            // When adShow is true, adInfo is non-null, so the image URL and, on click, toUrl can
            // be read.
            if (adShow) {
                adImage.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayImage(adInfo.imgSrc, adImage, R.drawable.ad_defaule);
            } else {
                adImage.setVisibility(View.GONE);
            }
            if (adapter != null) {
                adapter.addFooter(footer);
            }
            if (adImage != null) {
                adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ContentActivity.this, WebviewActivity.class);
                        intent.putExtra("webview_url", adInfo.toUrl);
                        startActivity(intent);
                    }
                });
            }
            shareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRewardPopup();
                }
            });
            feedbackText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtil.openFeedback(ContentActivity.this);
                }
            });
        }
        // Runs last, so the guide overlay appears once the list has been built.
        showGuide();
    }




    RecyclerView recyclerView;
    TextView failureTips;

    ImageButton playButton;
    //popupWindow
    private PopupWindow payPopup, settingPopup;
    /**
     * Read from the two text fields at submit time and sent by both payment requests.
     */
    String rewardName, rewardMoney;

    private LinearLayout payLayout;
    private LinearLayout settingLayout;
    private EditText nameEdit;
    private EditText moneyEdit;

    /**
     * 0 for WeChat Pay and 1 for Alipay. The checkboxes and their rows set it, and the default is
     * 0.
     */
    private int payType = 0;

    //设置选项
    private LinearLayout addFavouriteLayout, noteBookLayout;
    private SwitchButton screenOnSwitch;
    private SwitchButton wordSwitch;
    private SwitchButton lineSwitch;
    private SwitchButton playSwitch;
    private TextView favouriteText;

    /**
     * Set by the line, word and screen switches, but not by auto-play. onSettingPopupDismiss
     * rebuilds the list when it is set and then clears it.
     */
    private boolean settingChanged;


    /**
     * adShow controls the ad image inside the footer, while showAd controls whether the footer is
     * added at all.
     */
    private boolean adShow;
    private boolean showAd;

    private boolean keepScreenOn;
    private boolean wordOn;
    private boolean lineOn;
    private boolean autoPlayOn;

    private void showFailureTips() {
        if (failureTips != null) {
            failureTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        LogUtil.error("ab_pos", "i:" + progress);
        if (!((pointA < progress) && (progress < pointB)) && abRepeating) {
            seekToAbPoint();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        seekBarTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        seekBarTracking = false;
        if (player != null && seekBar != null) {
            player.seekTo(seekBar.getProgress());
        }

        if (playState == 2) {
            pausePlayback();
            playState = 1;
            updatePlayButton();
        }
        scheduleSeekBarUpdate();

        refreshProgressView();
    }

    /**
     * Performs one correction after smoothScrollToPosition has brought a lower row into view: it
     * scrolls that row to the top, then clears the flag.
     */
    private class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (needScrollToPos) {
                needScrollToPos = false;
                // n is the target row's child index. For example, a target of 12 with first
                // visible 9 gives child 3, and only a child within 0 to childCount - 1 is
                // scrolled.
                int n = scrollTargetPos - layoutManager.findFirstVisibleItemPosition();
                if (n >= 0 && n < ContentActivity.this.recyclerView.getChildCount()) {
                    int top = ContentActivity.this.recyclerView.getChildAt(n).getTop();
                    if (smoothScroll) {
                        ContentActivity.this.recyclerView.smoothScrollBy(0, top);
                    } else {
                        ContentActivity.this.recyclerView.scrollBy(0, top);
                    }
                }
            }

        }
    }

    @Override
    protected void onStop() {

        super.onStop();

    }

    /**
     * Passes one parsed lrc line on to parseLrcLine unchanged.
     */
    private void addLrcItem(String en, long timeStart, int index) {
        parseLrcLine(en, timeStart, index);
    }

    /**
     * Splits one lrc entry into English and Chinese text and builds a saved RecInfo from it. The
     * start time, the time and the URL all come from the entry and mp3Url. The sentence is
     * appended to contentInfo's list and to recInfos. A null entry adds nothing.
     */
    private void parseLrcLine(String en, long timeStart, int index) {
        LogUtil.error("lrcT", en);
        StringBuffer sb_en = new StringBuffer();
        StringBuffer sb_cn = new StringBuffer();
        String cont1 = null;
        String cont2 = null;
        if (en != null) {
            String[] cont = en.trim().split("\n");
            // An entry that splits into exactly two lines is taken as English then Chinese; for
            // example, "Hello\n你好" gives "Hello" and "你好". Any other line count is scanned
            // character by character.
            if (cont.length != 2) {
                for (int i = 0; i < en.length(); i++) {
                    char s = en.charAt(i);
                    // The first character accepted by SpeakFragment.isHanChar, or one with code
                    // 183, starts the Chinese part, and a leading code 183 is dropped from it.
                    // Characters before it go to the English part, except those with code 9679.
                    // With no such character, the Chinese part stays null.
                    if (SpeakFragment.isHanChar(s) || s == 183) {
                        String cnStartStr = en.substring(i);
                        if (cnStartStr.charAt(0) == 183) {
                            cnStartStr = cnStartStr.substring(1);
                        }
                        cont2 = cnStartStr;
                        break;
                    } else {
                        if (s != 9679) {
                            sb_en.append(s);
                        }
                    }
                }

                cont1 = sb_en.toString();
            } else {
                cont1 = cont[0];
                cont2 = cont[1];
                LogUtil.error("lrcT", "en:" + cont1);
                LogUtil.error("lrcT", "cn:" + cont2);
            }


            RecInfo recInfo = new RecInfo();
            recInfo.entext = cont1;
            recInfo.cntext = cont2;
            recInfo.start = timeStart;
            recInfo.time = timeStart;
            recInfo.mp3_url = mp3Url;
            // mp3Url must have at least 14 characters, or substring throws. The id is the URL
            // without its first 10 and last 4 characters, followed by the sentence index and then
            // stripped of special characters.
            recInfo.recId = mp3Url.substring(10, mp3Url.length() - 4);
            recInfo.recId = CommonUtil.stripSpecialCharacters(recInfo.recId + index);

            if (recInfos == null) {
                recInfos = new ArrayList<>();
            }
            // Each sentence is saved as soon as it is built; contentInfo is saved once in
            // downloadLrc after the loop.
            recInfo.save();
            contentInfo.getRecInfoList().add(recInfo);
            recInfos.add(recInfo);

            LogUtil.error("downloadLrc", "value:en:" + sb_en.toString());
            LogUtil.error("downloadLrc", "value:cn:" + sb_cn.toString());
            LogUtil.error("downloadLrc", "value:time:" + timeStart);
            LogUtil.error("downloadLrc", "value:recId:" + recInfo.recId);

        }


    }

    /**
     * onServiceConnected fills musicPlayInterface asynchronously, so playback calls made before it
     * arrives only log. Nothing is cleared on disconnect.
     */
    private void bindMusicService() {
        musicConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                musicPlayInterface = (MusicPlayInterface) iBinder;
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
        Intent bindIntent = new Intent(this, MusicService.class);
        // Starting the service before binding keeps it running after onDestroy unbinds, as Android
        // bound services behave.
        startService(bindIntent);
        bindService(bindIntent, musicConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        contentInfo = (ContentInfo) intent.getSerializableExtra("content_info");
        showGuide = intent.getBooleanExtra("content_show_guide", false);
        if (contentInfo != null) {
            contentId = contentInfo.ori_id;
            lrcUrl = contentInfo.mp3lrc;
            mp3Url = contentInfo.mp3url;
            title = contentInfo.title;
        }
        LogUtil.error("content_id", "contentId" + contentId);

    }

    @Override
    protected void initViews() {

        // The default index 3 maps to 1.0x in setPlaySpeed. speedText must already be bound,
        // because the icon is set on it.
        int speed = SharedPrefUtil.getInt2(this, "play_speed", 3);
        LogUtil.error("playspeed", "playspeed:" + speed);
        setPlaySpeed(speed);

        if (titleView != null) {
            if (contentInfo != null) {
                headerTitle = contentInfo.title;
                // The bar title falls back from classname to pclassname to a fixed label.
                // headerTitle is set only in this branch.
                if (!TextUtils.isEmpty(contentInfo.classname)) {
                    titleView.setText(contentInfo.classname);

                } else if (!TextUtils.isEmpty(contentInfo.pclassname)) {
                    titleView.setText(contentInfo.pclassname);

                } else {
                    titleView.setText("文章页");
                }
            }

        }


        //popupWindow
        initRewardPopup();
        initSettingPopup();


    }

    /**
     * Shows the tips overlay when the guide extra was set; tapping the overlay hides it and clears
     * the flag.
     */
    private void showGuide() {
        if (showGuide) {
            tipsLayout.setVisibility(View.VISIBLE);
            tipsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipsLayout.setVisibility(View.GONE);
                    showGuide = false;
                }
            });
        }
    }


    LinearLayout tipsLayout;

    /**
     * Maps a dialog index from 0 to 7 to a speed and an icon; for example, 5 gives 1.4x. Any other
     * index keeps the previous speed and icon. The player receives the speed only when it already
     * exists.
     */
    private void setPlaySpeed(int selectedIndex) {
        switch (selectedIndex) {
            case 0:
                setSpeedIcon(R.drawable.play_container_speed_0_5);
                playSpeed = 0.5f;
                break;
            case 1:
                setSpeedIcon(R.drawable.play_container_speed_0_65);
                playSpeed = 0.65f;
                break;
            case 2:
                setSpeedIcon(R.drawable.play_container_speed_0_8);
                playSpeed = 0.8f;
                break;
            case 3:
                setSpeedIcon(R.drawable.play_container_speed_1_0);
                playSpeed = 1.0f;
                break;
            case 4:
                setSpeedIcon(R.drawable.play_container_speed_1_2);
                playSpeed = 1.2f;
                break;
            case 5:
                setSpeedIcon(R.drawable.play_container_speed_1_4);
                playSpeed = 1.4f;
                break;
            case 6:
                setSpeedIcon(R.drawable.play_container_speed_1_6);
                playSpeed = 1.6f;
                break;
            case 7:
                setSpeedIcon(R.drawable.play_container_speed_1_8);
                playSpeed = 1.8f;
                break;
        }
        if (player != null) {
            player.setPlaybackSpeed(playSpeed);
        }
    }

    CircleProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_content;
    }

    /**
     * showLoading and hideLoading both do nothing while progressBar is not bound.
     */
    public void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            LogUtil.error("player", "VISIBLE");
        }
    }

    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            LogUtil.error("player", "INVISIBLE");
        }
    }

    ImageView backView;
    TextView titleView;

    SeekBar seekBar;
    FrameLayout seekBarContainer;
    LinearLayout container;
    ImageButton singleButton;
    TextView showTextButton;
    TextView speedText;

    ImageButton preButton;
    ImageButton nextButton;

    //AB复读
    RelativeLayout repeatContainer;
    View repeatLine;
    ImageButton settingAbButton;

    //设置
    LinearLayout topSetLayout;

    public void doBack() {
        finish();
    }

    /**
     * Message 1 copies the player position to the bar and the start time, then reposts the pair.
     * Message 0 works out which sentence is playing and highlights it.
     */
    private Handler seekHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (seekBar != null) {
                        if (player != null) {
                            int current = player.getCurrentPosition();
                            LogUtil.error("seekbar", "current:" + current);
                            seekBar.setProgress(current);
                            startTimeText.setText(DateUtil.formatDurationMillis(current));
                        }
                        scheduleSeekBarUpdate();
                    }
                    break;


                case 0:
                    // A sentence is current when the time lies strictly between its start and the
                    // next start. With starts 0, 3000 and 7000, time 5000 gives 1 and time 8000
                    // gives the last index. A time before the first start gives 0 and clears the
                    // highlight.
                    int currentTime = MediaUtil.getInstance().getPlayer().getCurrentPosition();
                    if (recInfos != null) {
                        for (int i = 0; i < recInfos.size(); i++) {
                            if (i != recInfos.size() - 1) {
                                RecInfo info = recInfos.get(i);
                                if (currentTime < recInfos.get(i + 1).time && currentTime > info.time) {
                                    currentRecIndex = i;
                                    if (currentRecIndex != lastRecIndex) {
                                        clearHighlight();
                                    }
                                    lastRecIndex = i;
                                    refreshProgressView();
                                    break;
                                } else if (currentTime < info.time) {
                                    currentRecIndex = 0;
                                    clearHighlight();
                                    refreshProgressView();
                                    break;
                                }
                            } else {
                                currentRecIndex = recInfos.size() - 1;
                                if (currentRecIndex != lastRecIndex) {
                                    clearHighlight();
                                }
                                lastRecIndex = currentRecIndex;
                                refreshProgressView();
                            }
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    @Override
    protected void onResume() {
        LogUtil.error("onResume--", "onResume");
        MobclickAgent.onPageStart("ContentActivity");
        MobclickAgent.onResume(this);
        super.onResume();
        if (keepScreenOn) {
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }

    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("ContentActivity");
        MobclickAgent.onPause(this);
        super.onPause();
        if (!keepScreenOn) {
            if (wakeLock != null) {
                wakeLock.release();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.cancelRequests();
        }
        hideLoading();
        stopSeekBarUpdate();

        if (musicConnection != null){
            unbindService(musicConnection);
        }
        if (hasPlayed) {
            saveLastPlayInfo();
            SharedPrefUtil.putInt2(this, "last_play_id", contentId);
            LogUtil.error("playingId", "content_ondestroy" + contentId);
            Intent i = new Intent();

            i.setAction("cn.com.en8848.change.home.palying.ui");
            i.putExtra("last_play_id", contentId);
            sendBroadcast(i);
        }


    }

    /**
     * Always writes row id 1, which restorePlayState reads. When player is null, playPos and
     * maxProgress keep LastPlayInfo's default values.
     */
    private void saveLastPlayInfo() {
        LastPlayInfo info = new LastPlayInfo();
        info.contentId = contentId;
        info.playState = playState;
        info.title = title;
        LogUtil.error("LastPlayInfo", "PLAY_STATE" + playState);
        if (player != null) {
            info.playPos = player.getCurrentPosition();
            info.maxProgress = player.getDuration();
        }

        info.saveOrUpdate("id=?", "1");
    }

    public void doShare() {

        shareContent();
    }

    /**
     * Fills the share sheet with the title and fixed text and shows it; SSO authorisation is
     * turned off first.
     */
    private void shareContent() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(title);
        oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=cn.com.en8848");
        oks.setText("每日英语，精彩你的生活！");
        oks.setImageUrl("http://www.app.example/app/update/mryy/ic_launcher.png") ;

        oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=cn.com.en8848");
        oks.setComment("这款小学英语APP不错哦");
        oks.setSite("小e小学英语");
        oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=cn.com.en8848");
        oks.show(this);
    }

    public void doShowSettingDialog() {
        showPayPopup();
    }

    /**
     * Slides the settings panel in and shows the settings popup at the bottom of ll_root.
     */
    private void showPayPopup() {
        settingLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        settingPopup.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the settings popup once, finds its views, reads the favourite and the stored
     * settings, and connects every switch and button. Closing it through the background or the
     * close button runs onSettingPopupDismiss.
     */
    private void initSettingPopup() {
        settingPopup = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_set_pop, null);
        settingLayout = view.findViewById(R.id.ll_set_popup);

        settingPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        settingPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        settingPopup.setBackgroundDrawable(new BitmapDrawable());
        settingPopup.setFocusable(true);
        settingPopup.setOutsideTouchable(true);
        settingPopup.setContentView(view);

        RelativeLayout setParent = view.findViewById(R.id.set_parent);
        Button cancelPopupButton = view.findViewById(R.id.item_popupwindows_close);
        addFavouriteLayout = view.findViewById(R.id.add_favourit);
        favouriteText = view.findViewById(R.id.tv_favourite);
        noteBookLayout = view.findViewById(R.id.note_book);
        screenOnSwitch = view.findViewById(R.id.switchView_screenon);
        wordSwitch = view.findViewById(R.id.switchView_word);
        lineSwitch = view.findViewById(R.id.switchView_line);
        playSwitch = view.findViewById(R.id.switchView_play);


        checkFavourite();
        initSettings();

        playSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void a(SwitchButton view, boolean isChecked) {
                // Auto-play stores 0 when it is on and 1 when it is off, while the other switches
                // store 1 for on.
                if (isChecked) {
                    autoPlayOn = true;
                    SettingUtils.setAutoPlay(0);
                } else {
                    autoPlayOn = false;
                    SettingUtils.setAutoPlay(1);
                }
            }
        });
        lineSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void a(SwitchButton view, boolean isChecked) {
                settingChanged = true;
                if (isChecked) {
                    lineOn = true;
                    SettingUtils.setShowLine(1);
                } else {
                    showToast("重新进入界面后生效哦-_-");
                    lineOn = false;
                    SettingUtils.setShowLine(0);
                }
            }
        });
        wordSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void a(SwitchButton view, boolean isChecked) {
                settingChanged = true;
                if (isChecked) {
                    wordOn = true;
                    SettingUtils.setWordLong(1);
                } else {
                    wordOn = false;
                    SettingUtils.setWordLong(0);
                }
            }
        });
        screenOnSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void a(SwitchButton view, boolean isChecked) {
                settingChanged = true;
                if (isChecked) {
                    SettingUtils.setScreenOn(1);
                    keepScreenOn = true;
                } else {
                    SettingUtils.setScreenOn(0);
                    keepScreenOn = false;
                }

            }
        });

        // Adding or removing a favourite happens only for a logged-in user; otherwise the click
        // does nothing here.
        addFavouriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginUtils.getInstance(ContentActivity.this).checkLogin(new LoginUtils.OnLoginStatusListener() {
                    @Override
                    public void onLoggedIn() {
                        toggleFavourite();
                    }

                    @Override
                    public void onNotLoggedIn() {

                    }
                });
            }
        });
        noteBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ContentActivity.this, NoteBookActivity.class));
            }
        });
        //添加项目中的元素点击事件

        setParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingPopup.dismiss();
                settingLayout.clearAnimation();
                onSettingPopupDismiss();
            }
        });
        cancelPopupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingPopup.dismiss();
                settingLayout.clearAnimation();
                onSettingPopupDismiss();
            }
        });


    }

    /**
     * Rebuilds the list after a line, word or screen change, then applies the keep-screen-on flag
     * to the window and clears settingChanged.
     */
    private void onSettingPopupDismiss() {
        if (settingChanged) {
            setupRecyclerView();
        }
        if (!keepScreenOn) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        settingChanged = false;
    }


    /**
     * Reads the favourite state from the database and refreshes the icon.
     */
    private void checkFavourite() {
        if (CommonUtil.isFavouriteContent(contentId)) {
            favourited = true;
        } else {
            favourited = false;
        }
        updateFavouriteIcon();
    }

    private void updateFavouriteIcon() {


        Drawable drawable;

        if (favourited) {
            drawable = getResources().getDrawable(R.drawable.favourit_press);
        } else {
            drawable = getResources().getDrawable(R.drawable.favourit_normol);
        }

        // setCompoundDrawables does not size the drawable, so the bounds are set to its minimum
        // size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        favouriteText.setCompoundDrawables(drawable, null, null, null);


    }


    private void toggleFavourite() {
        if (!favourited) {
            addFavourite();
        } else {
            removeFavourite();
        }
    }

    /**
     * Saves a FavouriteInfo with the lesson's URLs, title and the current time. The flag and icon
     * change only when the save succeeds; a failed save shows a toast.
     */
    private void addFavourite() {
        FavouriteInfo info = new FavouriteInfo();
        info.contentId = contentId;
        info.lrc_url = lrcUrl;
        info.mp3_url = mp3Url;
        info.title = title;
        info.time = System.currentTimeMillis();
        if (info.save()) {
            favourited = true;
            updateFavouriteIcon();
            showToast("已收藏");
        } else {
            favourited = false;
            showToast("收藏失败");
        }
    }

    /**
     * Deletes every favourite row for contentId. When nothing is deleted, favourited stays true
     * and false is returned; toggleFavourite ignores the return value.
     */
    private boolean removeFavourite() {
        boolean result = true;
        int delete = LitePal.deleteAll(FavouriteInfo.class, "contentId=?", contentId + "");
        if (delete >= 1) {
            favourited = false;
            updateFavouriteIcon();
        } else {
            favourited = true;
            result = false;
        }
        return result;
    }

    /**
     * Receives the result map that startAlipayPay posts as what 1 and shows a toast for success or
     * failure.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.error("resultStatus", resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                    } else {
                        showToast("支付失败");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    private void showRewardPopup() {
        payLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        payPopup.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the reward popup once. Tapping a checkbox or its row selects one payment type and
     * unchecks the other. The background closes the popup.
     */
    private void initRewardPopup() {
        payPopup = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_pay, null);
        payLayout = view.findViewById(R.id.ll_popup);
        payPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        payPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        payPopup.setBackgroundDrawable(new BitmapDrawable());
        payPopup.setFocusable(true);
        payPopup.setOutsideTouchable(true);
        payPopup.setContentView(view);
        //实例化控件
        nameEdit = view.findViewById(R.id.editText_name);
        moneyEdit = view.findViewById(R.id.editText_money);

        RelativeLayout payParent = view.findViewById(R.id.parent);
        RelativeLayout wxParent = view.findViewById(R.id.item_wxpay);
        RelativeLayout alipayParent = view.findViewById(R.id.item_alipay);

        Button cancelButton = view.findViewById(R.id.item_popupwindows_cancel);
        final CheckBox wxCheckBox = view.findViewById(R.id.checkbox_wxpay);
        final CheckBox alipayCheckBox = view.findViewById(R.id.checkbox_alipay);

        wxCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxCheckBox.setChecked(true);
                alipayCheckBox.setChecked(false);
                payType = 0;
            }
        });
        alipayCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxCheckBox.setChecked(false);
                alipayCheckBox.setChecked(true);
                payType = 1;

            }
        });
        payParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payPopup.dismiss();
                payLayout.clearAnimation();
            }
        });
        wxParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxCheckBox.setChecked(true);
                alipayCheckBox.setChecked(false);
                payType = 0;

            }
        });
        alipayParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxCheckBox.setChecked(false);
                alipayCheckBox.setChecked(true);
                payType = 1;

            }
        });

        // The button held in cancelButton submits: it reads the name and amount and starts payment
        // with the selected type.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewardName = nameEdit.getText().toString();
                rewardMoney = moneyEdit.getText().toString();
                submitReward(rewardName, rewardMoney);
            }
        });


    }

    /**
     * The popup is dismissed right after the request is sent, without waiting for a reply.
     */
    private void submitReward(String rewardName, String rewardMoney) {
        switch (payType) {
            case 1:
                payByAlipay();
                break;
            case 0:
                payByWeChat();
                break;
        }


        payPopup.dismiss();
        payLayout.clearAnimation();
    }

    private void payByWeChat() {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // Requests a prepaid order with type 1, then copies the returned partner id, prepay id,
        // nonce, timestamp and signature into a PayReq and sends it to the WeChat app.
        OkGo.<CommonResponse<WxPayResultInfo>>post("http://common.api.app.example/trade/reward").a(new RequestRewardParams(rewardName, rewardMoney, "mryy", 1)).execute(new JsonCallback<CommonResponse<WxPayResultInfo>>() {
            @Override
            public void onSuccess(Response<CommonResponse<WxPayResultInfo>> response) {
                WxPayResultInfo info = response.body().data;
                PayReq payReq = new PayReq();
                payReq.appId = "YOUR_WECHAT_APP_ID";
                payReq.partnerId = info.partnerid;
                payReq.prepayId = info.prepay_id;
                payReq.nonceStr = info.nonce_str;
                payReq.timeStamp = info.timestamp;
                payReq.packageValue = "Sign=WXPay";
                payReq.sign = info.sign;
                msgApi.sendReq(payReq);
            }
        });

    }

    private void payByAlipay() {
        // Requests an order string with type 0 and passes it on to startAlipayPay.
        OkGo.<CommonResponse<String>>post("http://common.api.app.example/trade/reward").a(new RequestRewardParams(rewardName, rewardMoney, "mryy", 0)).execute(new JsonCallback<CommonResponse<String>>() {
            @Override
            public void onSuccess(Response<CommonResponse<String>> response) {
                String orderInfo = response.body().data;
                startAlipayPay(orderInfo);
            }
        });
    }


    /**
     * payV2 runs on a new thread, and its result map goes back to payHandler as message what 1.
     */
    private void startAlipayPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ContentActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                android.os.Message msg = new android.os.Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }


}
