/*
 * Runs the content screen for article 101 served by the local server: audio playback with
 * highlighted lyric lines, resuming from the home page, word lookup, the notebook, favourites and
 * follow-reading. setUpApp prepares privacy, a guest login, permissions and a bindable
 * MusicService before each test. open() builds ContentActivity and waits until its list has loaded
 * past two rows. Tests then reach rows by index or by text, follow started intents and check the
 * LitePal tables the screens write. The tall screen qualifier lets every row of the short article
 * be laid out at once.
 */
package cn.com.en8848.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import cn.com.en8848.LocalServer;
import cn.com.en8848.R;
import cn.com.en8848.Wait;
import cn.com.en8848.dialog.hg.GuidePreferences;
import cn.com.en8848.global.App;
import cn.com.en8848.model.AddSentenceInfo;
import cn.com.en8848.model.AddWordInfo;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.FavouriteInfo;
import cn.com.en8848.model.LastPlayInfo;
import cn.com.en8848.model.UserInfo;
import cn.com.en8848.service.MusicService;
import cn.com.en8848.ui.widget.views.WordEditText;
import cn.com.en8848.utils.MediaUtil;
import cn.com.en8848.utils.SettingUtils;
import cn.com.en8848.utils.SharedPrefUtil;
import cn.com.en8848.utils.UserInfoUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 内容页的各项工作（文章 101 来自本地服务器 stubs/server）：放音与歌词、上次播放、查词与生词本、收藏、跟读。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentJobsTest {

    /** 已同意隐私（OkGo 带上公共参数）、访客已登录（同主页 ensureDefaultUser）、授了存储和录音权限。 */
    static void setUpApp() {
        // The local server comes first, then privacy agreement, then app initialisation.
        LocalServer.start();
        GuidePreferences.setPrivacyAgreed(true);
        App.initAfterPrivacy();
        UserInfo guest = new UserInfo();
        guest.uid = "2";
        // Only the uid is set for the guest.
        UserInfoUtil.saveUserInfo(guest);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 清单里的 MusicService 在绑定时交出它的 binder；音频当作 3 秒长
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.buildService(MusicService.class).create().get().onBind(null));
        // MediaInfo(3000, 0) means every data source reports a 3000 ms duration and prepares with
        // no delay; that is why the seek bar's max is 3000 and sentences start at 0, 1 and 2 s.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    static ContentInfo article() {
        ContentInfo info = new ContentInfo();
        // id and ori_id are both 101; saved rows are looked up by ori_id.
        info.id = info.ori_id = 101;
        info.title = "Good Morning";
        info.classname = "英语新闻";
        info.mp3url = "http://audio.wordsite.example/mp3/sample1.mp3";
        info.mp3lrc = "http://audio.wordsite.example/lrc/sample1.lrc";
        return info;
    }

    static ActivityController<ContentActivity> open(Intent intent) {
        ActivityController<ContentActivity> c = Robolectric.buildActivity(ContentActivity.class, intent).setup();
        RecyclerView list = (RecyclerView) c.get().findViewById(R.id.recyview_content);
        // Row 0 holds the player and seek bar and rows 1 and 2 hold sentences, so more than two
        // children means the lyrics have arrived.
        Wait.until(() -> list.getAdapter() != null && list.getChildCount() > 2);
        return c;
    }

    static ActivityController<ContentActivity> open(ContentInfo info) {
        return open(new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("content_info", info));
    }

    static View row(Activity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.recyview_content)).getChildAt(i);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the argument; it returns the first
     * match or null.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** 含文字 text 的列表项 */
    static View item(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static Intent next(Activity a) {
        // Activities started from the application context are recorded on the application shadow,
        // so it is checked first; null if neither recorded one.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i != null ? i : shadowOf(a).getNextStartedActivity();
    }

    /** 在句子上长按（按下到抬起超过长按时长）单词 word。 */
    static void longPressWord(WordEditText text, String word) {
        Layout layout = text.getLayout();
        // One character into the word, so the touch lands inside it rather than on the boundary
        // before its first letter.
        int off = text.getText().toString().indexOf(word) + 1;
        float x = layout.getPrimaryHorizontal(off) + text.getTotalPaddingLeft();
        // Two pixels below the line top keeps the touch on that line.
        float y = layout.getLineTop(layout.getLineForOffset(off)) + text.getTotalPaddingTop() + 2;
        long down = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is stamped 800 ms after the down event without advancing the clock, so only
        // the event times mark it as a long press.
        text.dispatchTouchEvent(MotionEvent.obtain(down, down + 800, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Before
    public void setUp() {
        setUpApp();
    }

    @Test
    public void playsArticleWithLyricsAndResumesItFromHome() {
        ActivityController<ContentActivity> c = open(article());
        ContentActivity a = c.get();
        TextView line = (TextView) row(a, 1).findViewById(R.id.tv_entext);
        assertEquals("Today we learn three new words. ", line.getText().toString());
        ContentInfo saved = LitePal.where("ori_id=?", "101").find(ContentInfo.class).get(0);
        // Opening saves the article locally with its three lyric lines.
        assertEquals(3, saved.getQueryRecInfoList().size());

        a.findViewById(R.id.btn_play).performClick();
        Wait.until(() -> MediaUtil.getInstance().getPlayer().isPlaying());
        // Starting playback records the article's id as the last played one.
        assertEquals(101, SharedPrefUtil.getInt2(a, "last_play_id", 0));
        // 拖到第二句（1 秒起）：播放推进后这句标成当前句，下一句不标
        SeekBar bar = (SeekBar) row(a, 0).findViewById(R.id.seekbar_play);
        // 1100 ms falls in the second sentence (from 1 s to 2 s); the activity is the seek
        // listener, so the stop callback is called directly and 400 ms of looper time lets the
        // highlight update.
        bar.setProgress(1100);
        a.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        int current = a.getResources().getColor(R.color.global_bg);
        assertEquals(current, ((TextView) row(a, 1).findViewById(R.id.tv_entext)).getCurrentTextColor());
        assertNotEquals(current, ((TextView) row(a, 2).findViewById(R.id.tv_entext)).getCurrentTextColor());
        // Tearing the activity down stores the last-played record, read back as id 1 with the
        // playing state.
        c.pause().stop().destroy();
        LastPlayInfo last = LitePal.find(LastPlayInfo.class, 1);
        assertEquals(1, last.playState);
        assertEquals("Good Morning", last.title);

        // 主页底部“正在播放”条：回到同一篇，接着上次的状态
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_playing).performClick();
        Intent resume = next(main);
        assertEquals(ContentActivity.class.getName(), resume.getComponent().getClassName());
        ContentActivity again = open(resume).get();
        // The static play state carries the playing state into the reopened screen.
        assertEquals(1, ContentActivity.playState);
        SeekBar end = (SeekBar) row(again, 0).findViewById(R.id.seekbar_play);
        assertEquals(3000, end.getMax());

        // 最后一句（2 秒起）也标成当前句，进度条跟着音频走到结尾
        end.setProgress(2050);
        again.onStopTrackingTouch(end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(current, ((TextView) item(again.findViewById(R.id.recyview_content), "Listen and repeat after me. ")
                .findViewById(R.id.tv_entext)).getCurrentTextColor());
        // 250 ms more of looper time must move the bar forward, showing it follows the
        // still-playing audio.
        int heard = end.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(end.getProgress() > heard);
    }

    @Test
    public void looksUpWordsAndAddsWordAndSentenceToNotebook() {
        // Set to 1 before the screen opens; the test then relies on long presses on sentence words
        // to look them up.
        SettingUtils.setWordLong(1);
        ContentActivity a = open(article()).get();
        WordEditText text = (WordEditText) row(a, 1).findViewById(R.id.tv_entext);
        longPressWord(text, "three");
        // "three" has no dictionary entry, so the lookup ends in a not-in-dictionary toast, not a
        // dialog.
        Wait.until(() -> "词库里没有这个单词".equals(ShadowToast.getTextOfLatestToast()));

        longPressWord(text, "learn");
        Wait.until(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "v. 学习；学会; v. 得知") != null);
        // The dialog's add-word button saves the word with its audio path as the first notebook
        // entry.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加生词").performClick();
        AddWordInfo word = LitePal.findAll(AddWordInfo.class).get(0);
        assertEquals("learn", word.word);
        assertEquals("dict/learn.mp3", word.audio);

        // A long click on a sentence row saves that sentence with the article id as its source.
        row(a, 2).performLongClick();
        AddSentenceInfo sentence = LitePal.findAll(AddSentenceInfo.class).get(0);
        assertEquals("Listen and repeat after me. ", sentence.entext);
        assertEquals(101, sentence.sourceId);

        // 生词本：单词页列出 learn，点开是它的释义页
        NoteBookActivity notes = Robolectric.buildActivity(NoteBookActivity.class).setup().get();
        Wait.until(() -> find(notes.getWindow().getDecorView(), "learn") != null);
        item(notes.getWindow().getDecorView(), "learn").performClick();
        // The notebook row opens the word's detail page, passing the word in the "word" extra.
        Intent detail = next(notes);
        assertEquals("learn", detail.getStringExtra("word"));
        WordsDetailActivity page = Robolectric.buildActivity(WordsDetailActivity.class, detail).setup().get();
        Wait.until(() -> find(page.getWindow().getDecorView(), "[lɜːn]") != null);
    }

    @Test
    public void favouritesArticleAndReopensItFromFavourites() {
        ContentActivity a = open(article()).get();
        // 分享走 ShareSDK 的替身：不可用，什么也不打开
        a.findViewById(R.id.btn_shar).performClick();
        // Share starts no activity.
        assertNull(next(a));
        a.findViewById(R.id.ll_set).performClick();
        // The settings popup is found through the application shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.add_favourit).performClick();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(101, LitePal.findAll(FavouriteInfo.class).get(0).contentId);

        FavouriteActivity favs = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        item(favs.getWindow().getDecorView(), "Good Morning").performClick();
        // Reopening from favourites carries the stored article with its original id and lyrics
        // address.
        ContentInfo opened = (ContentInfo) next(favs).getSerializableExtra("content_info");
        assertEquals(101, opened.ori_id);
        assertEquals("http://audio.wordsite.example/lrc/sample1.lrc", opened.mp3lrc);
    }

    @Test
    public void followReadingReportsThatEvaluationIsUnavailable() {
        ContentActivity a = open(article()).get();
        a.findViewById(R.id.btn_gendu).performClick();
        Intent speak = next(a);
        assertEquals(SpeakActivity.class.getName(), speak.getComponent().getClassName());
        SpeakActivity s = Robolectric.buildActivity(SpeakActivity.class, speak).setup().get();
        RecyclerView list = (RecyclerView) s.findViewById(R.id.recyview_text_read);
        // One row per sentence of the article.
        Wait.until(() -> list.getChildCount() == 3);
        list.getChildAt(0).findViewById(R.id.iv_speak_record).performClick();
        // Tapping record on the first sentence shows an evaluation-unavailable message inside the
        // list, while the sentence text stays shown.
        Wait.until(() -> find(list, "语音评测不可用") != null);
        assertNotNull(find(list, "Good morning, everyone. "));
    }
}
