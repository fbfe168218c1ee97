/*
 * Robolectric tests that drive the app's launch chain (privacy screen, splash, optional ad page,
 * main screen) and the main screen's five tabs against a local server started before each test.
 * Every next screen is built from the intent the previous one actually started, so extras and the
 * target class are checked on the way. Helpers find a visible TextView by exact text with a
 * depth-first search of the decor view, tap its nearest clickable ancestor, switch tabs, send
 * back-key pairs and fake a pull-up drag. Most helpers idle the main looper, so posted UI work
 * runs before the next assertion.
 */
package cn.com.en8848.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import cn.com.en8848.LocalServer;
import cn.com.en8848.R;
import cn.com.en8848.Wait;
import cn.com.en8848.dialog.hg.GuidePreferences;
import cn.com.en8848.global.App;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.SubscriberInfo;
import cn.com.en8848.model.UserInfo;
import cn.com.en8848.utils.AdPreference;
import cn.com.en8848.utils.SharedPrefUtil;
import cn.com.en8848.utils.UserInfoUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 启动链和主页的五个标签（数据来自本地服务器 stubs/server）。屏幕设得很高，好让整个列表都排出来。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MainActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, because each test's screens load their lists, ads and update
        // data from this server.
        LocalServer.start();
    }

    @Test
    public void startChainFirstAndSecondStart() {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launcher entry must be the privacy screen; the same launch intent is
        // reused later to simulate the second start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PrivacyInfoActivity.class.getName(), launch.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(PrivacyInfoActivity.class, launch).setup().get();
        privacy.findViewById(R.id.tv_privacy_yes).performClick();
        Activity splash = next(privacy, SplashActivity.class);
        // The splash is only advanced once ad info with a non-empty image source has been stored;
        // then 1500 ms of main-looper time passes before the next screen is expected.
        Wait.until(() -> !AdPreference.getInstance().getAdInfo().imgSrc.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // On the first start no ad image has been downloaded yet, so the splash goes straight to
        // MainActivity; the second start below inserts StartupAdPageActivity.
        Activity main = next(splash, MainActivity.class);
        Wait.until(() -> find(main, "Weather Report") != null);
        // 主页下载了下一次启动的广告图，于是第二次启动：跳过隐私页，启动屏 → 广告页 → 主页
        Wait.until(() -> new File(Environment.getExternalStorageDirectory(), "MRYY/ad_splash.png").exists());
        // Agreement is already stored from the first run, so the privacy screen is expected to
        // forward to the splash at once instead of waiting for a tap.
        Activity again = Robolectric.buildActivity(PrivacyInfoActivity.class, launch).setup().get();
        splash = next(again, SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Activity ad = next(splash, StartupAdPageActivity.class);
        // The ad page needs 3 s of looper time before it starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(ad, MainActivity.class);
    }

    @Test
    public void homeTabListsArticlesPagesAndOpensThem() {
        MainActivity main = startMain();
        // Both titles must be present before the first-page checks; "Good Morning" is expected
        // only on the second page.
        Wait.until(() -> find(main, "Weather Report") != null && find(main, "旅游英语") != null);
        assertNotNull(find(main, "英语新闻精选"));
        assertNull(find(main, "Good Morning"));
        // 第一页 8 篇；滑到底再上拉，加载余下的
        RecyclerView list = main.findViewById(R.id.recy_home);
        // RecyclerView only creates child views for positions it has laid out, so scrolling to the
        // last item makes the list end reachable before the drag.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        pullUp(main.findViewById(R.id.refresh_home));
        // The scroll is repeated on every check because the adapter's item count grows once the
        // second page arrives, and the new title is findable only after its row is laid out.
        Wait.until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return find(main, "Good Morning") != null;
        });
        // Back to the top so the home items tapped below are laid out again.
        list.scrollToPosition(0);

        // Storage permissions are granted before the article tap, and the tap is then expected to
        // start ContentActivity directly.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(main, "Weather Report");
        // getNextStartedActivity removes the intent it returns, so each later call reads the
        // intent started by the most recent tap.
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(103, ((ContentInfo) article.getSerializableExtra("content_info")).ori_id);
        tap(main, "每日英语公告");
        assertEquals("https://static.example/html/notice.html", shadowOf(main).getNextStartedActivity().getStringExtra("webview_url"));
        tap(main, "慢速英语");
        assertEquals("202", shadowOf(main).getNextStartedActivity().getStringExtra("book_cid"));
        tap(main, "趣味时刻");
        assertEquals(PerfectContentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Tapping the category entry on the home page must switch the TabHost to index 1, the same
        // tab the category test opens with tab(main, 1).
        tap(main, "分类");
        assertEquals(1, ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void categoryTabListsCategoriesThenBooks() {
        MainActivity main = startMain();
        tab(main, 1);
        Wait.until(() -> find(main, "情景对话") != null && find(main, "旅游英语") != null);
        tap(main, "新概念英语");
        // BookListActivity is built from the exact intent the category tap started, so its extras
        // drive which books load.
        Activity books = Robolectric.buildActivity(BookListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Wait.until(() -> find(books, "新概念英语第一册") != null);
        tap(books, "新概念英语第一册");
        Intent book = shadowOf(books).getNextStartedActivity();
        assertEquals(ConceptBookListActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("205", book.getStringExtra("book_cid"));
        Activity detail = Robolectric.buildActivity(ConceptBookListActivity.class, book).setup().get();
        Wait.until(() -> find(detail, "经典教材，逐课精讲") != null);
    }

    @Test
    public void otherTabsOpenWithTheirContent() {
        // The subscription is saved before MainActivity starts, and the subscriptions tab at index
        // 3 is then expected to list it.
        SubscriberInfo subscribed = new SubscriberInfo();
        subscribed.cid = "204";
        subscribed.name = "旅游英语";
        subscribed.save();
        MainActivity main = startMain();
        tab(main, 3);
        assertNotNull(find(main, "旅游英语"));
        assertNotNull(find(main, "笔记本"));
        tab(main, 4);
        // Tab 4 shows the nick of whichever user UserInfoUtil holds at this point.
        assertNotNull(find(main, UserInfoUtil.getUserInfo().nick));
        tab(main, 2);
        assertNotNull(find(main, "签到"));
    }

    @Test
    public void mainActivityRules() throws Exception {
        // 没人登录时存一个游客；已登录的用户不换掉
        UserInfoUtil.logout();
        // After logout the stored uid is expected to read "2"; the second start below must keep
        // the logged-in uid "8101" instead.
        MainActivity main = startMain();
        assertEquals("2", UserInfoUtil.getUserInfo().uid);
        // 每天第一次打开时亮起打卡红点，当天再打开不亮
        assertTrue(SharedPrefUtil.getBoolean2(main, "has_read_point", false));
        // The red-point flag is read through the first activity as its context; the second
        // startMain on the same day must set it to false.
        UserInfo user = new UserInfo();
        user.uid = "8101";
        user.nick = "小红";
        UserInfoUtil.saveUserInfo(user);
        startMain();
        assertEquals("8101", UserInfoUtil.getUserInfo().uid);
        assertFalse(SharedPrefUtil.getBoolean2(main, "has_read_point", true));
        // 每日检查更新：取到并读懂了服务器的 update/app.xml
        Wait.until(() -> App.getPreferencesManager().getLastCheckTime() > 0);

        // 播放条：没播过时只提示；播过就重新打开上次的文章
        main.findViewById(R.id.ll_playing).performClick();
        // With no last-played id stored, a tap on the playing bar must start nothing, so the queue
        // stays empty.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The saved article's ori_id and the stored last_play_id are both 108, so the bar tap
        // finds that article and passes it on as the content_info extra.
        ContentInfo last = new ContentInfo();
        last.ori_id = 108;
        last.title = "Lesson 1: Excuse me!";
        last.save();
        SharedPrefUtil.putInt2(main, "last_play_id", 108);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.ll_playing).performClick();
        assertEquals("Lesson 1: Excuse me!", ((ContentInfo) shadowOf(main).getNextStartedActivity().getSerializableExtra("content_info")).title);

        // 返回键：2 秒内按第二次才退出
        Thread.sleep(2001);
        // Two back presses follow the real 2001 ms sleep: the first must leave the activity
        // running, the second within 2 s must finish it.
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Takes the intent the activity last started, checks its target class and builds that activity
     * from the same intent so its extras arrive; with nothing started, the test fails at
     * getComponent.
     */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** 已同意隐私协议的启动（App 据此初始化网络库等） */
    private static MainActivity startMain() {
        // Agreement is stored before initAfterPrivacy runs, and each call builds a fresh
        // MainActivity without going through the launch chain.
        GuidePreferences.setPrivacyAgreed(true);
        App.initAfterPrivacy();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The index is the tab's position in the TabWidget; idling afterwards lets the tab's content
     * be created and posted work run before callers search the views.
     */
    private static void tab(MainActivity main, int index) {
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text must be on screen and some ancestor must have a click listener; a missing text or a
     * climb past the root view makes the test fail with an exception.
     */
    private static void tap(Activity activity, String text) {
        View view = find(activity, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Sends DOWN at y 1500, MOVE to 1200 and 900, then UP at 900, all at x 100 and 10 ms apart: a
     * 600 px upward drag on the refresh layout.
     */
    private static void pullUp(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        long t = SystemClock.uptimeMillis();
        float[] ys = {1500, 1200, 900, 900};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        }
    }

    /** 当前显示的、文字正好是 text 的 TextView */
    private static TextView find(Activity activity, String text) {
        // Idling 20 ms on each call advances looper time between polls when find is used inside
        // Wait.until.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * A view that is not VISIBLE ends the search of its whole subtree, so text inside hidden tabs
     * or gone layouts is never found; the first match in depth-first child order wins.
     */
    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
