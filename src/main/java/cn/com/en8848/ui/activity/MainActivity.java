/*
 * Main screen of the app: a five-tab FragmentTabHost plus a "now playing" bar whose state comes
 * from LastPlayInfo row 1. loadData runs the startup steps: an update check at most once per
 * calendar day, a download of the ad image when it is not yet on disk, a default user when nobody
 * is logged in, and the daily reading-point flag. A broadcast receiver that drives the playing bar
 * is registered during loadData and unregistered in onDestroy. onDestroy resets the stored play
 * state, releases the media singletons and ends the process.
 */
package cn.com.en8848.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.aigestudio.downloader.bizs.DLManager;
import cn.aigestudio.downloader.interfaces.DLTaskListener;
import cn.com.en8848.R;
import cn.com.en8848.global.App;
import cn.com.en8848.global.Constants;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.LastPlayInfo;
import cn.com.en8848.model.UserInfo;
import cn.com.en8848.others.FragmentTabHost;
import cn.com.en8848.ui.fragment.CategoryFragment;
import cn.com.en8848.ui.fragment.ConceptHomeFragment2;
import cn.com.en8848.ui.fragment.PersonFragment;
import cn.com.en8848.ui.fragment.SignBBsFragment;
import cn.com.en8848.ui.fragment.StudyCenterFragment;
import cn.com.en8848.ui.widget.views.MarqueeTextView;
import cn.com.en8848.utils.AdPreference;
import cn.com.en8848.utils.AppExitUtil;
import cn.com.en8848.utils.AppInfoUtil;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.DateUtil;
import cn.com.en8848.utils.GoldMediaUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.MediaUtil;
import cn.com.en8848.utils.MediaUtilForDialog;
import cn.com.en8848.utils.MediaUtilOld;
import cn.com.en8848.utils.RecordPlayerUtil;
import cn.com.en8848.utils.SharedPrefUtil;
import cn.com.en8848.utils.SpeakMediaUtil;
import cn.com.en8848.utils.UserInfoUtil;
import cn.com.en8848.utils.Utils;

import com.cyapp.appUpdate.UpdateActivity;
import com.cyapp.appUpdate.util.AsyncCallBack;
import com.cyapp.appUpdate.util.AutoUpdateCheck;
import com.cyapp.appUpdate.util.CheckAppUpdateAsync;
import com.ldf.calendar.model.CalendarDate;
import com.lzy.okgo.OkGo;
import com.tandong.bottomview.view.BottomView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import net.protyposis.android.mediaplayer.MediaPlayer;

import org.litepal.crud.DataSupport;

public class MainActivity extends BaseActivity implements View.OnClickListener
{

    private BottomView bottomView = null;

    private FragmentTabHost tabHost;
    /**
     * Indexed in parallel with fragmentClasses, so it needs at least as many entries as there are
     * fragment classes.
     */
    private int[]           tabIcons;
    /**
     * Filled from R.array.tabhost_title; each title also serves as the tab id, which is what the
     * tab-change listener compares against.
     */
    private String[]        tabTitles;// tab显示文字
    private LayoutInflater  inflater;

    /**
     * Package-private so MainActivity$$ViewInjector can assign it; the same holds for
     * playingLayout and marqueeView.
     */
    ImageView               guideImage;

    LinearLayout            playingLayout;

    MarqueeTextView  marqueeView;

    /**
     * Set in onDestroy; the update-check callback reads it so that no update screen is started
     * once the activity is being destroyed.
     */
    private boolean         exiting;
    private ImageView       playingIcon;

    private ContentInfo     playingContent;
    /**
     * Written by the receiver from the last_play_id extra; refreshPlayingState and onClick read
     * last_play_id from preferences instead of this field.
     */
    private int             playingId;
    private ChangePlayingUIReceiver playingReceiver;

    private ImageView       readIcon;
    private TextView        readText;

    /**
     * Array order defines the tab indices used by setCurrentTab; index 2 gets an invisible
     * indicator in createTabView.
     */
    private Class[]         fragmentClasses =
                                    { ConceptHomeFragment2.class, CategoryFragment.class, SignBBsFragment.class, StudyCenterFragment.class, PersonFragment.class };

    private ContentInfo     currentContent;

    public ContentInfo getCurrentContent() {
        return currentContent;
    }

    public void setCurrentContent(ContentInfo currentContent) {
        this.currentContent = currentContent;
    }
    /**
     * 广告图片下载目录
     */
    private String          imageDir = Environment.getExternalStorageDirectory() + "/MRYY/";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * registerPlayingReceiver runs from inside downloadAdImage, so reordering or removing that
     * call also changes when the receiver starts listening.
     */
    @Override
    protected void loadData() {
        // Set true here and back to false in onDestroy.
        SharedPrefUtil.putBoolean2(MainActivity.this, "mainacitivity_is_on", true);
        checkAppUpdate();
        downloadAdImage();
        ensureDefaultUser();
        checkDailyPoint();
    }

    /**
     * 比较上次记录的日期，设置每日阅读积分标记
     */
    private void checkDailyPoint() {
        String previous = SharedPrefUtil.getString2(MainActivity.this, "time_pre", "2000-01-01");
        CalendarDate date = new CalendarDate();
        String currentDateTime = date.toString();
        SharedPrefUtil.putString2(MainActivity.this, "time_pre", currentDateTime);
        LogUtil.error("home_", date + "&&" + previous);
        // The flag is rewritten on every launch, true or false, from this single comparison.
        if (CommonUtil.isDateAfter(currentDateTime, previous)) {
            SharedPrefUtil.putBoolean2(MainActivity.this, "has_read_point", true);
        }
        else {
            SharedPrefUtil.putBoolean2(MainActivity.this, "has_read_point", false);

        }
    }

    private void ensureDefaultUser() {

        // Saves a fixed UserInfo only while UserInfoUtil reports no login; a logged-in user is
        // left untouched.
        if (!UserInfoUtil.isLogin()) {
            UserInfo userInfo = new UserInfo();
            userInfo.mobile = "13800000000";
            userInfo.uid = "2";
            userInfo.nick = "每日英语";
            UserInfoUtil.saveUserInfo(userInfo);

        }

    }

    private void downloadAdImage() {
        // Local name is imageDir plus the file name taken from the ad's imgSrc, so a changed
        // imgSrc triggers a new download.
        String adImage = Environment.getExternalStorageDirectory() + "/MRYY/" + Utils.getFileName(AdPreference.getInstance().getAdInfo().imgSrc);
        if (!new File(adImage).exists()) {
            // The download callback tells AdPreference the image is ready.
            DLManager.a(this).a(AdPreference.getInstance().getAdInfo().imgSrc, imageDir, new DLTaskListener() {
                @Override
                public void a(String path) {
                    super.a(path);
                    AdPreference.getInstance().onImageDownloaded();
                }
            });
        }
        // 注册播放器的广播
        registerPlayingReceiver();
    }

    /**
     * Listens for two actions: one refreshes the playing bar, the other stops its icon animation.
     */
    private void registerPlayingReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.com.en8848.change.home.palying.ui");
        filter.addAction("cn.com.en8848.change.home.stop.palying.anim");
        playingReceiver = new ChangePlayingUIReceiver();
        registerReceiver(playingReceiver, filter);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // Broadcasts a login-success action and sets RESULT_OK for whichever activity started this
        // one.
        sendBroadcast(new Intent("com.cn.en8848.login_success"));
        setResult(RESULT_OK);

    }
    /**
     * Target of the guide image's click listener installed by the view injector; without an
     * injected guideImage it does nothing.
     */
    public void hideSignGuide() {

        if (guideImage != null)
        {
            guideImage.setVisibility(View.GONE);
            SharedPrefUtil.putBoolean2(MainActivity.this, "show_sign_guide", false);
        }

    }

    @Override
    protected void initViews() {
        // When show_sign_guide is true, which is also its value when never stored, the guide image
        // is set to GONE.
        if (SharedPrefUtil.getBoolean2(MainActivity.this, "show_sign_guide", true)) {
            if (guideImage != null)
            {
                guideImage.setVisibility(View.GONE);
            }
        }

        inflater = LayoutInflater.from(this);
        tabTitles = CommonUtil.getStringArrayById(R.array.tabhost_title);

        tabIcons = new int[]
        { R.drawable.home_study_selector, R.drawable.home_category_center, R.drawable.home_read_selector, R.drawable.home_study_center, R.drawable.home_me_selector };

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Tab fragments are placed into R.id.content_frame.
        tabHost.setup(this, getSupportFragmentManager(), R.id.content_frame);
        playingIcon = (ImageView) findViewById(R.id.add_option);
        readIcon = (ImageView) findViewById(R.id.iv_read);
        readText = (TextView) findViewById(R.id.tv_read);
        readIcon.setOnClickListener(this);
        // playingLayout is used without a null check, so view injection must have happened before
        // initViews.
        playingLayout.setOnClickListener(this);

        for (int i = 0, size = fragmentClasses.length; i < size; i++)
        {
            // 为每一个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
            tabHost.addTab(tabSpec, fragmentClasses[i], null);
            // setShowDividers needs API level 11, hence the SDK_INT > 10 guard.
            if (Build.VERSION.SDK_INT > 10) {
                tabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE); // 去掉分割线
            }
            // 设置Tab按钮的背景
            tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tabhost_bg_selector);
        }

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {

                // The separate read icon and text mirror selection of the tab whose id, that is
                // its title, is "每日一读".
                if (readIcon != null && readText != null) {
                    if ("每日一读".equals(tabId)) {
                        readIcon.setSelected(true);
                        readText.setSelected(true);
                    }
                    else {
                        readIcon.setSelected(false);
                        readText.setSelected(false);
                    }
                }
            }
        });
    }

    public void setCurrentTab(int tabIndex) {
        // Skips the call when the tab is already current.
        if (tabHost.getCurrentTab() != tabIndex)
        {
            tabHost.setCurrentTab(tabIndex);
        }

    }

    // 给 Tab 按钮设置图标和文字
    private View createTabView(int index) {
        View view = this.inflater.inflate(R.layout.tab_item_text_view, null);
        TextView tv = (TextView) view.findViewById(R.id.textview);
        tv.setText(tabTitles[index]);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_tab_icon);
        iv.setImageResource(tabIcons[index]);
        // INVISIBLE rather than GONE keeps the third indicator's space in the tab bar while hiding
        // its content.
        if (index == 2) {
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        switch (event.getKeyCode()) {
            // BACK退出
            case KeyEvent.KEYCODE_BACK:
                // When AppExitUtil.shouldExitOnBackPress returns true, the toast is shown and the
                // key is consumed; otherwise the default back handling runs.
                if (AppExitUtil.shouldExitOnBackPress())
                {
                    showToast("再按一次退出");
                    return true;
                }
                break;
            default:
                break;
        }

        return super.onKeyUp(keyCode, event);
    }

    private void checkAppUpdate() {
        long lastTime = App.getPreferencesManager().getLastCheckTime();
        LogUtil.error("upadate", lastTime + "lastTime");
        // A check is skipped only when a stored time exists and formats to today's date; lastTime
        // 0, for example, means never checked and the check runs.
        boolean isToday = (lastTime > 0 && DateUtil.getCurrentDotDate().equals(DateUtil.formatDotDate(lastTime)));
        if (!isToday) {

            long versionCode = AppInfoUtil.getVersionCode(this);
            LogUtil.error("upadate", versionCode + "$$");
            CheckAppUpdateAsync appUpdate = new CheckAppUpdateAsync(getApplicationContext(), "http://updates.example/update/app.xml", versionCode, new AsyncCallBack<AutoUpdateCheck>() {

                @Override
                public void a(AutoUpdateCheck result) {
                    if (result != null)
                    {
                        LogUtil.error("update", result.c() + "##");
                        // The check time is stored only for a non-null result, so a call that
                        // yields null is retried on the next launch.
                        App.getPreferencesManager().setLastCheckTime(DateUtil.getCurrentTimeMillis());
                        if (result.e() && !exiting) {

                            Intent intent = UpdateActivity.a(getApplicationContext(), Constants.Directorys.UPDATE, result.b(), result.d());
                            // NEW_TASK is needed because the update activity is started from the
                            // application context, not from this activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplicationContext().startActivity(intent);
                        }
                    }
                }
            });
            appUpdate.execute();
        }
    }

    @Override
    protected void onDestroy() {
        // Marks LastPlayInfo row 1 as state 0, which refreshPlayingState treats like a pause.
        ContentValues values = new ContentValues();
        values.put("playState", "0");
        DataSupport.updateAll(LastPlayInfo.class, values, "id = ?", "1");
        SharedPrefUtil.putBoolean2(MainActivity.this, "mainacitivity_is_on", false);
        exiting = true;
        // Releases or stops each player and recorder singleton and calls into OkGo before the
        // process ends.
        MediaUtil.getInstance().release();
        GoldMediaUtil.getInstance().stop();
        RecordPlayerUtil.getInstance().release();
        SpeakMediaUtil.getInstance().stop();
        MediaUtilForDialog.getInstance().release();
        MediaUtilOld.getInstance().release();
        OkGo.a().j();
        if (playingReceiver != null) {
            unregisterReceiver(playingReceiver);

        }

        // Kills the app's own process, so every component running in it ends with this activity.
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }

    public class ChangePlayingUIReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two actions registered in registerPlayingReceiver reach this switch.
            switch (intent.getAction())
            {
                case "cn.com.en8848.change.home.palying.ui":
                    // Falls back to 0 when the extra is missing.
                    playingId = intent.getIntExtra("last_play_id", 0);
                    refreshPlayingState();
                    break;
                case "cn.com.en8848.change.home.stop.palying.anim":
                    stopPlayingAnimation();
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.ll_playing:
                // A local read from preferences that shadows the playingId field; a null lookup
                // result shows a toast instead of opening content.
                int playingId = SharedPrefUtil.getInt2(MainActivity.this, "last_play_id", 0);
                LogUtil.error("playingId", "mainactivity" + playingId);
                playingContent = CommonUtil.findContentByOriId(playingId);
                if (playingContent != null) {
                    CommonUtil.openContent(MainActivity.this, playingContent);
                }
                else {
                    showToast("随便听一首文章再试试吧...");
                }
                break;

            case R.id.iv_read:
                String mAppId = "YOUR_WECHAT_APP_ID";
                // Launches a WeChat mini program through the WeChat open SDK; req.path is left
                // empty.
                IWXAPI api = WXAPIFactory.createWXAPI(this, mAppId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
                req.path = "";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);

                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("MainActivity"); // 友盟页面统计
        MobclickAgent.onResume(this); // 友盟时长统计
        super.onResume();
        if (MediaUtil.getInstance() != null && MediaUtil.getInstance().getPlayer() == null)
        {
        }
    }

    /**
     * States 0 and 2 stop the icon animation and show the bar; state 1 also sets the title and
     * starts the animation; any other state, or a missing row 1, leaves the UI unchanged.
     */
    private void refreshPlayingState() {

        LogUtil.error("onresume", "playingId:" + SharedPrefUtil.getInt2(MainActivity.this, "last_play_id", 0));
        LastPlayInfo info = DataSupport.find(LastPlayInfo.class, 1);
        if (info != null) {
            LogUtil.error("onresume", "info!=null");

            String title = info.title;
            switch (info.playState)
            {
                case 0:// 暂停
                case 2:

                    stopPlayingAnimation();
                    if (playingLayout != null)
                    {
                        playingLayout.setVisibility(View.VISIBLE);
                    }
                    break;

                case 1:// 播放

                    if (playingLayout != null && marqueeView != null)
                    {
                        playingLayout.setVisibility(View.VISIBLE);
                        marqueeView.setText(title + "        ");
                    }
                    startPlayingAnimation();
                    // getPlayer() is used without a null check, so a playState of 1 requires
                    // MediaUtil to hold a player at that moment.
                    MediaUtil.getInstance().getPlayer().a(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void a(MediaPlayer mP) {

                            // When playback ends, the bar is hidden and row 1 is reset to state 0,
                            // matching what onDestroy writes.
                            stopPlayingAnimation();
                            playingLayout.setVisibility(View.GONE);
                            ContentValues values = new ContentValues();
                            values.put("playState", "0");
                            DataSupport.updateAll(LastPlayInfo.class, values, "id = ?", "1");
                            LogUtil.error("LastPlayInfo", "here_main");
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    private void stopPlayingAnimation() {
        if (playingIcon != null)
        {
            playingIcon.clearAnimation();
        }
    }

    private void startPlayingAnimation() {
        // LinearInterpolator keeps the rotation at a constant speed instead of easing in and out.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        if (playingIcon != null) {
            playingIcon.startAnimation(animation);
        }
    }

    @Override
    protected void onPause() {
        // Closes the page and session timing opened in onResume.
        MobclickAgent.onPageEnd("MainActivity");// 友盟页面统计
        MobclickAgent.onPause(this); // 友盟时长统计
        super.onPause();
    }

}
