/*
 * Shows one content item and drives its audio playback. A loader keyed by the id and table name in
 * the fragment arguments produces a ContentInfo. onLoadFinished then picks a child fragment: a
 * RepeatFragment when a lyrics url exists, otherwise a ContentWebFragment with either bilingual or
 * plain text. It also passes the mp3 location to the activity and to the MusicService bound in
 * onActivityCreated. Playback state lives in play_state and in static fields shared by every
 * instance, and it is also saved to SharedPreferences so a recreated fragment for the same content
 * can restore its buttons. The static handler turns duration and position messages into seek bar
 * and lyrics progress, while the buttons for favourite, like, share, translation and download call
 * APIClient or the download content provider and write the updated ContentInfo back to the
 * database cache.
 */
package cn.com.en8848.ui.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.global.App;
import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.AddFavaRequest;
import cn.com.en8848.http.net.AddFavaResponse;
import cn.com.en8848.http.net.DelFavaRequest;
import cn.com.en8848.http.net.DelFavaResponse;
import cn.com.en8848.http.net.DiggRequest;
import cn.com.en8848.http.net.DiggResponse;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.MusicPlayingInfo;
import cn.com.en8848.model.UserInfo;
import cn.com.en8848.provider.table.DownloadMetaData;
import cn.com.en8848.recevice.StartServiceReceiver;
import cn.com.en8848.service.MusicControllerInterface;
import cn.com.en8848.service.MusicService;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.activity.LoginActivity;
import cn.com.en8848.util.CommonUtils;
import cn.com.en8848.utils.FileUtil;
import cn.com.en8848.util.LogUtil;
import cn.com.en8848.utils.SharedPrefUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 内容展示页
 */
public class ShowFragment extends BaseContentFragment implements LoaderManager.LoaderCallbacks<ContentInfo> {
    private static final String TAG = ShowFragment.class.getSimpleName();

    /**
     * States of the play button. PLAY means playback of this content has not been started, PAUSE
     * means it is paused, and PLAYING means it is playing. onPlayAction advances the state, and
     * the value is saved under PLAYING_STATE.
     */
    public final static int PLAY = 0;
    public final static int PAUSE = 1;
    public final static int PLAYING = 2;
    public int play_state = PLAY;

    public static final String KEY_CONTENT_TITLE = "content_title";
    public static final String KEY_CONTENT_TB_NAME = "content_tb_name";
    public static final String KEY_CONTENT_ID = "content_id";
    @InjectView(R.id.ly_defult)
    DefaultView mDefView;
    @InjectView(R.id.btn_play_loop_one)
    ImageButton mPlayLoopOne;
    @InjectView(R.id.btn_play)
    ImageButton mPlayBtn;
    @InjectView(R.id.btn_mark)
    ImageButton mMarkBtn;
    @InjectView(R.id.btn_share)
    ImageButton mShareBtn;
    @InjectView(R.id.btn_tanslation)
    ImageButton mTanslation;
    @InjectView(R.id.btn_great)
    ImageButton mGreat;
    @InjectView(R.id.btn_down)
    ImageButton mDown;
    private TextView mTitle;
    private TextView mTowTitle;
    /**
     * Static so that the static handler can update it without an instance. Each onActivityCreated
     * overwrites it with that instance's seek bar.
     */
    private static SeekBar mSeedBar;
    private boolean loopOne;
    /**
     * mInfo is static and is read by the static showShare. mOwnInfo keeps this instance's own data
     * so that onResume can put it back into mInfo after another ShowFragment has overwritten it.
     */
    private static ContentInfo mInfo;
    private ContentInfo mOwnInfo;
    /**
     * Static so that setMediaProgressBar can reach the current child fragment. Whichever instance
     * last called setContentFragment owns it.
     */
    private static BaseContentFragment mContentFragment;
    /**
     * Holds at most one in-flight request. Each request's onPreExecute cancels the previous one
     * and stores itself here, and onFinish clears it.
     */
    private AsyncHttpResponseHandler mHttpHandler;
    private boolean pause;
    private boolean isplaying;
    /**
     * playingId is the content id read from or saved to the content_id preference. isOne is true
     * when this content is the one the player holds. Both are static, so they reflect the last
     * fragment that loaded or played.
     */
    private static String playingId;
    private static boolean isOne;
    private String contentId;
    private String tbName;
    private String localPath;
    private String title;
    /**
     * True while the web fragment shows the ench text, so the next toggle switches it to newstext.
     * It is flipped only after a successful toggle.
     */
    private boolean isTanslation = true;
    /**
     * Set from the provider row in initDown, to 1 when a task is queued, and to 5, 4 or 2 by the
     * download broadcasts. A value of 5 makes downAction do nothing.
     */
    private int mDownStatus;
    /**
     * Static, so it counts accepted showtoast broadcasts across all instances. Only the first and
     * second accepted broadcasts show a dialog.
     */
    public static int sharCount = 0;
    /**
     * True only when the stored activity_id equals the loaded content id. It gates the hint
     * dialogs in mBroadcastReceiver.
     */
    private boolean isAcitivity;

    private String activityId;
    IMediaPlayerStopEvent stopEvent;
    private MusicControllerInterface mci;
    private ServiceConnection conn;
    private Intent i;
    private MusicPlayingInfo mpinfo;
    private AnimationDrawable animationDrawable;
    /**
     * Expects a Bundle holding the ints duration and currentPosition; a missing key reads as 0.
     * When isOne is false the position is forced to 0. For example, duration 180000 and
     * currentPosition 42000 give seek bar max 180000 and progress 42000, but progress 0 if another
     * content is playing.
     */
    public static Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            //获取音乐的总长度
            Bundle bundle = msg.getData();
            int duration = bundle.getInt("duration");
            int currentPosition = bundle.getInt("currentPosition");
            if (!isOne) {
                setMediaProgressBar(duration, 0);
            } else {
                setMediaProgressBar(duration, currentPosition);
            }
        }
    };

    @Override
    protected String getScreenName() {
        return "ShowFragment";
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_show;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        //开启一个广播接收者
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.en8848.showtoast");
        // Registered on the activity and paired with unregisterReceiver in onDestroy, not
        // onDestroyView.
        getActivity().registerReceiver(mBroadcastReceiver, filter1);

        LogUtil.e(TAG, "注册接收者成功");

        conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name,
                                           IBinder service) {
                //在Activity中获得控制器对Service进行控制
                mci = (MusicControllerInterface) service;
                mActivity.setMci(mci);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        //启动Service，并绑定
        i = new Intent(getActivity(), MusicService.class);

        getActivity().startService(i);
        // Paired with unbindService in onDestroyView. The startService call above keeps the
        // service alive after the unbind.
        getActivity().bindService(i, conn, getActivity().BIND_AUTO_CREATE);//启动服务，并绑定这个服务


        initNavigationBar();
        mTitle = (TextView) getView().findViewById(R.id.nav_title);
        mTowTitle = (TextView) getView().findViewById(R.id.nav_tow_title);
        mSeedBar = (SeekBar) getView().findViewById(R.id.seekBar);
        // A tap shows the loading state and restarts loader 6, which discards the previous result
        // and loads the content again. This gives a retry after the error status.
        mDefView.setListener(new DefaultView.OnTapListener() {
            @Override
            public void onTapAction() {
                mDefView.setStatus(DefaultView.Status.loading);
                getLoaderManager().restartLoader(6, null, ShowFragment.this);
            }
        });
        View content = getView().findViewById(R.id.fg_content);
        View action = getView().findViewById(R.id.action_bar);
        mDefView.setHidenOtherView(content, action);
        mDefView.setStatus(DefaultView.Status.loading);

        mSeedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int _progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeks only when the drag ends. The progress is in the player's units, because
            // setMediaProgressBar sets the max to the duration.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //根据移动进度来设定播放位置
                int progress = seekBar.getProgress();
                mci.seekTo(progress);
            }
        });
        mPlayBtn.setEnabled(false);
        mDefView.setStatus(DefaultView.Status.loading);
        // Uses id 6, the same id as the retry tap. If a loader with that id already exists,
        // initLoader reuses it instead of creating a new one.
        getLoaderManager().initLoader(6, null, this);
        // Read once here and compared with the content id in onLoadFinished.
        activityId = SharedPrefUtil.getString(getActivity(), "activity_id", null);
    }

    /**
     * Also publishes the fragment through the static mContentFragment so that the static progress
     * updates and the translation toggle can reach it. replace removes any previous child in
     * fg_content.
     */
    private void setContentFragment(BaseContentFragment fragment) {
        mContentFragment = fragment;
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fg_content, fragment)
                .commit();
    }

    /**
     * The loop-one button is hidden when there is no mp3 url. The content string passed in is the
     * initial text; onTanslationAction later rewrites the "content" argument in place.
     */
    private BaseContentFragment createWebFragment(String title, String content, ContentInfo mInfo,String tbname) {
        if (TextUtils.isEmpty(mInfo.getMp3url())) {
            mPlayLoopOne.setVisibility(View.GONE);
        } else {
            mPlayLoopOne.setVisibility(View.VISIBLE);
        }
        LogUtil.e("minfo", mInfo.getTitleurl());
        ContentWebFragment fragment = new ContentWebFragment();

        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);
        bundle.putSerializable("info", mInfo);
        bundle.putString("tbname", tbname);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Configured through setters rather than arguments, including a back reference to this
     * fragment. The content id is taken from this fragment's own arguments.
     */
    private RepeatFragment createRepeatFragment(String lrcUrl, ContentInfo info,String tbname) {
        String id = getArguments().getString(KEY_CONTENT_ID);
        RepeatFragment fragment = new RepeatFragment();
        fragment.setShowFragment(this);
        fragment.setContentId(id);
        fragment.setLrcUrl(lrcUrl);
        fragment.setContentInfo(info);
        fragment.setTbname(tbname);
        return fragment;
    }


    /**
     * When not logged in, it opens login with request code 1. Otherwise it toggles the favourite
     * based on getFava: any value other than "1" adds the favourite, and "1" deletes it by content
     * id.
     */
    @OnClick(R.id.btn_mark)
    public void onMarkAction() {
        if (!Constants.hashLogin()) {
            startActivityForResult(LoginActivity.newIntent(getActivity()), 1);
        } else {
            if (!"1".equals(mInfo.getFava())) {//收藏
                UserInfo info = Constants.getUserInfo();
                addFava(info.getUserid(), info.getUsername(), mInfo.getId(), mInfo.getClassid());
            } else {
                delFava(mInfo.getId());
            }
        }
    }

    /**
     * Liking works one way only. Once digg is "1", a tap only shows a toast.
     */
    @OnClick(R.id.btn_great)
    public void onGreatAction() {
        if (!"1".equals(mInfo.getDigg())) {
            digg();
        } else {
            showToast("已赞");
        }
    }

    /**
     * The pending request is cancelled before the view goes away, and the service bound in
     * onActivityCreated is unbound here.
     */
    @Override
    public void onDestroyView() {
        if (mHttpHandler != null) {
            mHttpHandler.cancle();
            mHttpHandler = null;
        }
        getActivity().unbindService(conn);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * The behaviour depends on whether the player holds this content. If isOne is true, the state
     * machine steps: PLAY calls play and records history, PAUSE continues, and PLAYING pauses. If
     * it is false, this content is played at once and becomes the current one. Example: in state
     * PAUSE a tap calls continuePlay, shows the pause icon and saves PLAYING.
     */
    @OnClick(R.id.btn_play)
    public void onPlayAction() {
        if (isOne) {
            // In follow-read mode with the player stopped, it resumes from the current position
            // instead of stepping the state machine. mci must already be bound, because
            // getMediaPlayer is called on it directly.
            if (mActivity.isFollowRead() && !mci.getMediaPlayer().isPlaying()) {
                setMediaStatus(true);
                mActivity.resetMediaPlayerSeekToCurrent();
            }else{
                switch (play_state) {
                    case PLAY:
                        SharedPrefUtil.putString(getActivity(), "content_id", mInfo.getId());
                        App.getPreferenceManager().setPlayingRecord(title, contentId, tbName);
                        isplaying = true;
                        mci.play();
                        playingId =  mInfo.getId();
                        setMediaStatus(true);
                        play_state = PLAYING;
                        break;
                    case PAUSE:
                        mci.continuePlay();
                        setMediaStatus(true);
                        play_state = PLAYING;
                        break;
                    case PLAYING:
                        mci.pause();
                        setMediaStatus(false);
                        play_state = PAUSE;
                        break;
                }
            }
        }else {
            SharedPrefUtil.putString(getActivity(), "content_id", mInfo.getId());
            App.getPreferenceManager().setPlayingRecord(title, contentId, tbName);
            isplaying = true;
            mci.play();
            setMediaStatus(true);
            play_state = PLAYING;
            isOne = true;
        }
        // Runs after every branch, including a pause. The saved state lets onLoadFinished restore
        // the button for the same content.
        setPlayState();
        LogUtil.e("state", "" + play_state);
        SharedPrefUtil.putInt(getActivity(),"PLAYING_STATE",play_state);
    }

    /**
     * Toggles loop-one on the service and saves the new value under LOOP_ONE. onLoadFinished
     * restores it only when this content is the current one.
     */
    @OnClick(R.id.btn_play_loop_one)
    public void onPlayLoopOneAction() {
        loopOne = !loopOne;
        mci.setPlayLoopOne(loopOne);
        setPlayLoopOneState(loopOne);
        SharedPrefUtil.putBoolean(getActivity(),"LOOP_ONE",loopOne);
    }

    public void setPlayLoopOneState(boolean loopOne) {
        mPlayLoopOne.setImageResource(loopOne ? R.drawable.icon_loop_one_press : R.drawable.icon_loop_one_normal);
    }

    public void setMediaStatus(boolean isPlay) {
        if (isPlay) {
            mPlayBtn.setImageResource(R.drawable.btn_pause);
        } else {
            mPlayBtn.setImageResource(R.drawable.btn_play);
        }
    }

    /**
     * Acts only when the activity's player exists and is playing. In that case
     * mediaPlayerStartOrPause toggles it, which stops it.
     */
    public void PlayerStop() {
        if (mActivity != null && mActivity.mediaPlayerManager != null && mActivity.mediaPlayerManager.getMediaPlayer() != null) {
            if (mActivity.mediaPlayerManager.getMediaPlayer().isPlaying()) {
                mActivity.mediaPlayerStartOrPause();
                setPlayState();
            }
        }
    }


    @OnClick(R.id.btn_share)
    public void onShareAction() {
        // The pressed share icon stays until onResume calls initShare.
        showShare(getActivity(), null, false);
        mShareBtn.setImageResource(R.drawable.icon_share_press);
    }

    /**
     * Static and reads the static mInfo, so it shares whichever content was loaded or resumed
     * last, and mInfo must not be null. A null platform skips setPlatform. The title url, text,
     * url and site url all use the content's title url, and the image is a fixed file under the SD
     * path.
     */
    public static void showShare(Context context, String platformToShare, boolean showContentEdit) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!showContentEdit);

        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);

        oks.setDialogMode();

        oks.setTitle(mInfo.getTitle());
        oks.setTitleUrl(mInfo.getTitleurl());
        oks.setText(mInfo.getTitleurl());
        oks.setImagePath(FileUtil.getSDPath() + "/sharSdk.jpg");
        oks.setUrl(mInfo.getTitleurl());
        oks.setComment("分享");
        oks.setSite("每日英语");
        oks.setSiteUrl(mInfo.getTitleurl());

        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Puts this instance's content back into the static mInfo, because another ShowFragment may
     * have replaced it meanwhile. A new download receiver is created on each resume and dropped in
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        initShare();
        if (mOwnInfo != null) {
            mInfo = mOwnInfo;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.com.en8848.local.action.download_done");
        filter.addAction("cn.com.en8848.local.action.download_change");
        filter.addAction("cn.com.en8848.local.action.download_error");
        mReceiver = new JPushrReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);

    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        mReceiver = null;
    }

    public void initShare() {
        mShareBtn.setImageResource(R.drawable.icon_share_normal);
    }

    /**
     * Returns early when there is no ench text or on a fast double tap. It acts only when the
     * child is a ContentWebFragment, so with a RepeatFragment nothing happens. It swaps the text
     * between newstext and ench. The icon depends only on the display model: 2 gives the night
     * variant and any other value the normal one.
     */
    @OnClick(R.id.btn_tanslation)
    public void onTanslationAction() {
        int res = R.drawable.btn_translation_night;
        if (TextUtils.isEmpty(mInfo.getEnch()))//是否有翻译
            return;

        // 防止快速双击 短时间内执行两次
        if (CommonUtils.isFastDoubleClick())
            return;

        if (mContentFragment != null && mContentFragment instanceof ContentWebFragment) {
            ContentWebFragment fragment = (ContentWebFragment) mContentFragment;

            String content;
            if (isTanslation) {
                content = mInfo.getNewstext();
            } else {
                content = mInfo.getEnch();
            }

            int model = App.getPreferenceManager().getDisplayModel();
            switch (model) {
                default:
                    if (isTanslation) {
                        res = R.drawable.btn_translation;
                    } else {
                        res = R.drawable.btn_translation;
                    }
                    break;
                case 2:
                    if (isTanslation) {
                        res = R.drawable.btn_translation_night;
                    } else {
                        res = R.drawable.btn_translation_night;
                    }
                    break;
            }

            mTanslation.setImageResource(res);
            // Rewrites the argument the web fragment was created with, then calls
            // executeJSGetBody. isTanslation flips only after that.
            fragment.getArguments().putString("content", content);
            fragment.executeJSGetBody();
            isTanslation = !isTanslation;
        }
    }


    /**
     * Ignores id and args. The content id and table name always come from the fragment arguments.
     */
    @Override
    public Loader<ContentInfo> onCreateLoader(int id, Bundle args) {
        String contentId = getArguments().getString(KEY_CONTENT_ID);
        String tbname = getArguments().getString(KEY_CONTENT_TB_NAME);
        return new ContentUtil.ContentLoader(getActivity(), contentId, tbname);
    }

    /**
     * With null data it shows the error status, which the tap listener can retry. Otherwise it
     * sets the download icon, titles, info, play state, favourite and like icons, history records,
     * translation icon, child fragment and audio url, in that order.
     */
    @Override
    public void onLoadFinished(Loader<ContentInfo> loader, ContentInfo data) {
        LogUtil.e(TAG, "页面加载完毕");
        if (data == null) {
            mDefView.setStatus(DefaultView.Status.error);
        } else {
            initDown();
            mTitle.setText(data.getTitle());
            mTowTitle.setText(data.getClassname());
            mInfo = data;
            mOwnInfo = data;

            // The content_id preference defaults to this content's id. On a first visit isOne is
            // therefore true, and PLAYING_STATE then defaults to PLAY.
            playingId = SharedPrefUtil.getString(getActivity(), "content_id", mInfo.getId());
            // When activityId is null, isAcitivity keeps its previous value, which is false for a
            // new instance.
            if(activityId!=null){
                isAcitivity = activityId.equals(mInfo.getId());
            }
            isOne = playingId.equals(mInfo.getId());
            if(isOne){
                loopOne = SharedPrefUtil.getBoolean(getActivity(),"LOOP_ONE",false);
                setPlayLoopOneState(loopOne);
                // PLAY and PAUSE both show the play icon; only PLAYING shows the pause icon.
                play_state = SharedPrefUtil.getInt(getActivity(),"PLAYING_STATE",PLAY);
                switch (play_state){
                    case PLAY:
                        setMediaStatus(false);
                        break;
                    case PAUSE:
                        setMediaStatus(false);
                        break;
                    case PLAYING:
                        setMediaStatus(true);
                        break;
                }
            }else{
                play_state = PLAY;
            }

            int markRes;
            if ("1".equals(mInfo.getFava())) {
                markRes = R.drawable.icon_collection_focus;
            } else {
                markRes = R.drawable.icon_collection_normal;
            }
            mMarkBtn.setImageResource(markRes);

            // The like icon is changed only when the content is liked; otherwise it is left as it
            // is.
            if ("1".equals(mInfo.getDigg())) {
                mGreat.setImageResource(R.drawable.icon_great_focus);
            }

            title = getArguments().getString(KEY_CONTENT_TITLE);
            tbName = getArguments().getString(KEY_CONTENT_TB_NAME);
            contentId = getArguments().getString(KEY_CONTENT_ID);
            // The browsing history type is "1" for content without audio and "2" for content with
            // an mp3 url.
            String dataType;
            if (TextUtils.isEmpty(mInfo.getMp3url())) {
                dataType = "1";
            } else {
                dataType = "2";
            }
            App.getPreferenceManager().setReadRecord(title, contentId, tbName);
            ContentUtil.addBrowsingHistory(getActivity(), title, tbName, contentId, dataType);

            // Starts from the disabled translation icon. Only web content with ench text replaces
            // it, so a RepeatFragment always keeps the disabled icon.
            int res = R.drawable.icon_translation_unable;
            int model = App.getPreferenceManager().getDisplayModel();
            switch (model) {
                default:
                    res = R.drawable.icon_translation_unable;
                    break;
                case 2:
                    res = R.drawable.icon_translation_unable_night;
                    break;
            }
            mTanslation.setImageResource(res);


            BaseContentFragment fragment;
            // Lyrics take priority: a non-empty mp3lrc selects the RepeatFragment even when ench
            // text exists.
            if (!TextUtils.isEmpty(data.getMp3lrc())) { //显示歌词
                fragment = createRepeatFragment(data.getMp3lrc(), data,tbName);

            } else {
                if (!TextUtils.isEmpty(data.getEnch())) {
                    mTanslation.setVisibility(View.VISIBLE);
                    fragment = createWebFragment(data.getTitle(), data.getEnch(), data,tbName);

                    switch (model) {
                        default:
                            res = R.drawable.btn_translation;
                            break;
                        case 2:
                            res = R.drawable.btn_translation_night;
                            break;
                    }
                    mTanslation.setImageResource(res);
                } else {
                    fragment = createWebFragment(data.getTitle(), data.getNewstext(), data,tbName);
                }

            }
            // Prefers the cached local file from getMp3UrlCashPath and falls back to the remote
            // url. Without an mp3 url, localPath keeps its previous value, which is null for a new
            // instance.
            if (!TextUtils.isEmpty(data.getMp3url())) {
                mPlayBtn.setVisibility(View.VISIBLE);
                mSeedBar.setVisibility(View.VISIBLE);
                localPath = ContentUtil.getMp3UrlCashPath(getActivity(), mInfo.getMp3url());
                if (TextUtils.isEmpty(localPath)) {
                    localPath = mInfo.getMp3url();
                }
                mActivity.setMediaPlayerUrl(localPath);
                mPlayBtn.setEnabled(true);
            }
            setContentFragment(fragment);
            mDefView.setStatus(DefaultView.Status.showData);

            // mci may still be null if the service binding has not completed. In that case only
            // the activity receives the url here.
            if (mci != null) {
                mci.setURl(localPath);
            }
        }

    }

    @Override
    public void onLoaderReset(Loader<ContentInfo> loader) {

    }

    /**
     * Uses the shared mHttpHandler pattern, so starting a like cancels any favourite request still
     * pending.
     */
    private void digg() {
        String classid = mInfo.getClassid();
        String id = mInfo.getId();
        DiggRequest request = new DiggRequest(classid, id);
        APIClient.digg(request, new AsyncHttpResponseHandler() {

            @Override
            protected void onPreExecute() {
                if (mHttpHandler != null) {
                    mHttpHandler.cancle();
                }
                mHttpHandler = this;
                showActivityLoadingView();
            }

            @Override
            public void onFinish() {
                mHttpHandler = null;
                hideActivityLoadingView();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // A failure in checkResponse or in parsing shows the format error toast and leaves
                // mInfo and the icons unchanged.
                DiggResponse response;
                try {
                    ResponseUtil.checkResponse(content);
                    Gson gson = new Gson();
                    response = gson.fromJson(content, DiggResponse.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    showToast(R.string.data_format_error);
                    return;
                }

                // An empty error string means success. The like is marked and cached, then diggtop
                // is incremented as a number; for example "12" becomes "13". The RepeatFragment is
                // told to refresh its like display.
                if (TextUtils.isEmpty(response.getError())) { //点赞成功
                    mGreat.setImageResource(R.drawable.icon_great_focus);
                    mInfo.setDigg("1");
                    updateDbCache();
                    int top = Integer.valueOf(mInfo.getDiggtop());
                    mInfo.setDiggtop(String.valueOf(top + 1));
                    if (mContentFragment != null && (mContentFragment instanceof RepeatFragment)) {
                        ((RepeatFragment) mContentFragment).updateDigg();
                    }
                } else {
                    showToast(response.getError());
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast(R.string.load_server_failure);
            }

        });
    }

    /**
     * Adds a favourite for the logged-in user. A successful response sets fava to "1", shows the
     * focused icon and writes the cache.
     */
    private void addFava(String uid, String uname, String id, String classid) {
        AddFavaRequest request = new AddFavaRequest(uid, uname, id, classid);
        APIClient.doaction(request, new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                if (mHttpHandler != null) {
                    mHttpHandler.cancle();
                }
                mHttpHandler = this;
                showActivityLoadingView();
            }

            @Override
            public void onFinish() {
                mHttpHandler = null;
                hideActivityLoadingView();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                AddFavaResponse response;
                try {
                    ResponseUtil.checkResponse(content);
                    Gson gson = new Gson();
                    response = gson.fromJson(content, AddFavaResponse.class);
                    LogUtil.e("TAG",content+"<><><><><><><><><>");
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    showToast(R.string.data_format_error);
                    return;
                }

                // Any non-empty error string is shown as a toast and the favourite state is left
                // unchanged.
                if (response != null && TextUtils.isEmpty(response.getError())) {
                    mMarkBtn.setImageResource(R.drawable.icon_collection_focus);
                    mInfo.setFava("1");
                    updateDbCache();
                } else {
                    showToast(response.getError());
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast(R.string.load_server_failure);
            }

        });
    }

    /**
     * favaid is the content id passed by onMarkAction. Success sets fava to "0", restores the
     * normal icon and writes the cache.
     */
    private void delFava(String favaid) {
        String uid = Constants.getUserInfo().getUserid();
        DelFavaRequest request = new DelFavaRequest(uid, favaid);
        APIClient.doaction(request, new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                if (mHttpHandler != null) {
                    mHttpHandler.cancle();
                }
                mHttpHandler = this;
                showActivityLoadingView();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                DelFavaResponse response;
                try {
                    ResponseUtil.checkResponse(content);
                    Gson gson = new Gson();
                    response = gson.fromJson(content, DelFavaResponse.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    showToast(R.string.data_format_error);
                    return;
                }

                if (!TextUtils.isEmpty(response.getError())) {
                    showToast(response.getError());
                } else {
                    mMarkBtn.setImageResource(R.drawable.icon_collection_normal);
                    mInfo.setFava("0");
                    updateDbCache();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast(R.string.load_server_failure);
            }

            @Override
            public void onFinish() {
                mHttpHandler = null;
                hideActivityLoadingView();
            }
        });
    }

    /**
     * Serializes the whole current mInfo, including the updated fava or digg, into the cache row
     * for this content id and table name.
     */
    private void updateDbCache() {
        String contentId = getArguments().getString(KEY_CONTENT_ID);
        String tbname = getArguments().getString(KEY_CONTENT_TB_NAME);
        String json = new Gson().toJson(mInfo);
        LogUtil.e("TAG",mInfo.getTitleurl()+"<<<<<<<<<<<<<<<");
        ContentUtil.updateDbCache(getActivity(), contentId, tbname, json);
    }

    /**
     * Ignored once the status is 5 and before any content has loaded. The animation starts
     * immediately. The table name is passed both as the parent table and as the content table, and
     * the class name and id serve as the parent title and id.
     */
    @OnClick(R.id.btn_down)
    public void downAction() {
        if (mDownStatus != 5 && mInfo != null) {
            startAnim();//开始动画
            String contentId = getArguments().getString(KEY_CONTENT_ID);
            String tbname = getArguments().getString(KEY_CONTENT_TB_NAME);
            String title = getArguments().getString(KEY_CONTENT_TITLE);
            String superTitle = mInfo.getClassname();
            String superId = mInfo.getClassid();
            String superTbName = tbname;
            addTask(contentId, superTitle, superId, superTbName, tbname, title);
        }
    }

    /**
     * Looks up an existing task by content id and table. With no row it inserts one and sets
     * status 1. An existing row whose state is not 2 is reset to state 1; state 2 is left alone.
     * The start broadcast is sent in every case.
     */
    private void addTask(String tId, String superTitle, String superId, String superTbName, String tbName, String title) {
        ContentResolver cr = getActivity().getContentResolver();

        String selection = "content_id=? AND content_tb_name=?";
        Cursor cursor = cr.query(DownloadMetaData.CONTENT_URI, new String[]{"_id", "state"}, selection, new String[]{tId, tbName}, null);
        int state = 0;
        String id = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int iId = cursor.getColumnIndex("_id");
                int iState = cursor.getColumnIndex("state");
                id = cursor.getString(iId);
                state = cursor.getInt(iState);
            }
            cursor.close();
        }
        if (TextUtils.isEmpty(id)) {
            insert(cr, superTitle, superId, superTbName, title, tbName, tId);
            mDownStatus = 1;
        } else {
            if (state != 2) {
                update(cr, id);
                mDownStatus = 1;
            }
        }

        //发送广播动作给接收者
        Intent intent = new Intent("ACTION_START_DOWNLOAD_SERVICE");
        // An explicit component target, so only StartServiceReceiver receives this intent.
        intent.setClass(getActivity(), StartServiceReceiver.class);//设置接收者
        getActivity().sendBroadcast(intent);//发送广播动作

    }

    private void insert(ContentResolver cr, String superTitle, String superId, String superTbName, String title, String tbName, String tId) {
        ContentValues cv = new ContentValues();
        cv.put("super_title", superTitle);
        cv.put("super_id", superId);
        // An empty parent table name is stored as "book".
        cv.put("super_tb_name", TextUtils.isEmpty(superTbName) ? "book" : superTbName);
        cv.put("content_tb_name", tbName);
        cv.put("content_id", tId);
        cv.put("title", title);
        LogUtil.d(TAG, "添加下载任务");
        cr.insert(DownloadMetaData.CONTENT_URI, cv);
    }

    private void update(ContentResolver cr, String rowId) {
        ContentValues cv = new ContentValues();
        cv.put("state", 1);
        LogUtil.d(TAG, "更新下载任务");
        // The row is addressed by appending its _id to CONTENT_URI.
        Uri uri = Uri.withAppendedPath(DownloadMetaData.CONTENT_URI, rowId);
        cr.update(uri, cv, null, null);
    }

    /**
     * Sets mDownStatus and the icon from the provider row. With no row, the status stays at its
     * current value and the icon is untouched. States 1 to 4 show the downloading drawable without
     * starting its animation, and 5 shows the done icon.
     */
    private void initDown() {
        String contentId = getArguments().getString(KEY_CONTENT_ID);
        String tbname = getArguments().getString(KEY_CONTENT_TB_NAME);
        String[] projection = new String[]{"state"};
        String selection = "content_id=? AND content_tb_name=?";
        Cursor cursor = getActivity().getContentResolver().query(DownloadMetaData.CONTENT_URI, projection, selection, new String[]{contentId, tbname}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int iState = cursor.getColumnIndex("state");
                int state = cursor.getInt(iState);
                mDownStatus = state;
                switch (state) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        mDown.setImageResource(R.drawable.downing);
                        break;
                    case 5:
                        mDown.setImageResource(R.drawable.icon_download_done);
                        break;
                    default:
                        mDown.setImageResource(R.drawable.btn_down);
                        break;
                }
            }
            cursor.close();
        }
    }

    private JPushrReceiver mReceiver;

    /**
     * Counts a broadcast only when isAcitivity is set and getTimes returns a positive value for
     * the fixed reference time against the current time. The first and second counted broadcasts
     * show different hint dialogs; later ones show nothing.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.en8848.showtoast")) {
                LogUtil.e(TAG, "接收到广播。。。。");
                String da = "2016-5-7  00:00:00";//是你要分析的日期
                String data = CommonUtils.getStringDate();
                long time = CommonUtils.getTimes(da, data);
                if(isAcitivity&&time>0){
                    sharCount++;
                    if (sharCount == 1) {
                        new AlertDialog.Builder(getActivity()).setTitle("答案提示").setMessage("线索中隐含了日期和栏目信息。").setPositiveButton("确定", null).show();
                    } else if (sharCount == 2){
                        new AlertDialog.Builder(getActivity()).setTitle("答案提示").setMessage("泡妞。").setPositiveButton("确定", null).show();
                    }
                }
            }
        }
    };

    /**
     * Static, so any instance or the handler can call it. The max is set before the progress
     * because a SeekBar clamps progress to its current max. For example, with an old max of 100,
     * setting progress 42000 first would leave it at 100.
     */
    public static void setMediaProgressBar(int duration, int current) {
        if (mContentFragment != null && (mContentFragment instanceof RepeatFragment)) {
            ((RepeatFragment) mContentFragment).setMediaProgressBar(current);
        }
        if (mSeedBar != null) {
            mSeedBar.setMax(duration);
            mSeedBar.setProgress(current);
        }
    }

    /**
     * Has an effect only when the current child is a RepeatFragment.
     */
    public void setPlayStopState() {
        if (mContentFragment != null && (mContentFragment instanceof RepeatFragment)) {
            ((RepeatFragment) mContentFragment).setPlayerPauseState();
        }
    }

    public void setPlayState() {
        if (mContentFragment != null && (mContentFragment instanceof RepeatFragment)) {
            ((RepeatFragment) mContentFragment).setPlayerPlayState();
        }
    }

    /**
     * mPlayBtn is null after the view injector's reset, hence the check. The saved PLAYING_STATE
     * is also reset so a later load does not restore a stale pause icon.
     */
    public void resetState() {
        if (mPlayBtn != null) {
            mPlayBtn.setImageResource(R.drawable.btn_play);
        }
        play_state = PLAY;
        SharedPrefUtil.putInt(getActivity(),"PLAYING_STATE",play_state);
    }

    /**
     * The state comes only from the action: done sets 5 and the done icon, error sets 4 and the
     * download icon, and change sets 2 and starts the animation.
     */
    private class JPushrReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("cn.com.en8848.local.action.download_done".equals(intent.getAction())) {
                mDownStatus = 5;
                mDown.setImageResource(R.drawable.icon_download_done);
            } else if ("cn.com.en8848.local.action.download_error".equals(intent.getAction())) {
                mDownStatus = 4;
                mDown.setImageResource(R.drawable.btn_action_download);
            } else if ("cn.com.en8848.local.action.download_change".equals(intent.getAction())) {
                mDownStatus = 2;
                //开始动画
                startAnim();
            }
        }
    }
    /**
     * The downing resource must be an animation list, because the drawable is cast to
     * AnimationDrawable before it is started.
     */
    private void startAnim(){
        mDown.setImageResource(R.drawable.downing);
        animationDrawable = (AnimationDrawable) mDown.getDrawable();
        animationDrawable.start();
    }
}
