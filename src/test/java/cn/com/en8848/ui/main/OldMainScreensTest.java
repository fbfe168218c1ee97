/*
 * Tests the older channel, book shelf, home, previous-days and drag-sort screens, plus the
 * right-hand menu's settings and account entries. Each test opens activities through
 * ShowActivityTest.open and waits for text fetched from the local server. List taps go through tap
 * or menuRow, which return the Intent that Robolectric recorded; that Intent is then opened as the
 * next activity. The settings test changes app-wide preferences and restores them in finally, and
 * the account test logs in and adds a favourite through APIClient first.
 */
package cn.com.en8848.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.Wait;
import cn.com.en8848.global.App;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.net.AddFavaRequest;
import cn.com.en8848.ui.content.ShowActivity;
import cn.com.en8848.provider.table.ChannelMetaData;
import cn.com.en8848.ui.channelContent.ChannelContentActivity;
import cn.com.en8848.ui.home.HomeContentActivity;
import cn.com.en8848.ui.home.PreviousActivity;
import cn.com.en8848.ui.home.PreviousListActivity;
import cn.com.en8848.ui.settings.SettingsActivity;
import cn.com.en8848.ui.user.UserInfoActivity;

import java.lang.reflect.Method;
import java.time.Duration;

import static cn.com.en8848.ui.content.ShowActivityTest.login;
import static cn.com.en8848.ui.content.ShowActivityTest.open;
import static cn.com.en8848.ui.content.ShowActivityTest.startApp;
import static cn.com.en8848.ui.content.ShowActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 旧版栏目、报刊、首页、往期、频道排序 */
@RunWith(RobolectricTestRunner.class)
public class OldMainScreensTest {

    @Before
    public void setUp() {
        startApp();
    }

    static Intent channel(Class<?> cls, String id, String title) {
        // ChannelActivity, BookActivity and ChannelContentActivity all take the channel id and
        // title from these two extras.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("contentId", id).putExtra("title", title);
    }

    /** 点列表第 n 行（含头部），返回打开的页面 */
    static Intent tap(Activity a, ListView list, int n) {
        // The click is made with a null view, and n counts header rows as well, so the first data
        // row below a single header is position 1.
        list.performItemClick(null, n, 0);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void channelMenusListAndContent() {
        Activity a = open(ChannelActivity.class, channel(ChannelActivity.class, "1", "英语学习"));
        // 内容区：子栏目；左侧菜单：服务器的顶层栏目（存进 provider）
        Wait.until(() -> texts(a).contains("口语练习"));
        ((android.support.v4.widget.DrawerLayout) a.findViewById(R.id.sliding_drawer)).openDrawer(android.view.Gravity.START, false);
        Wait.until(() -> texts(a).contains("报刊杂志"));
        ListView list = (ListView) a.findViewById(R.id.content_frame).findViewById(R.id.list_view);
        // Row 1 is the first sub-channel below the list header; tapping it opens that
        // sub-channel's content list.
        Intent next = tap(a, list, 1);
        assertEquals(ChannelContentActivity.class.getName(), next.getComponent().getClassName());
        Activity content = open(ChannelContentActivity.class, next);
        Wait.until(() -> texts(content).contains("Good Morning") && texts(content).contains("Weather Report"));
    }

    @Test
    public void bookShelf() {
        Activity a = open(BookActivity.class, channel(BookActivity.class, "2", "报刊杂志"));
        Wait.until(() -> texts(a).contains("英语周报 第1期") && texts(a).contains("英语周报 第2期"));
    }

    @Test
    public void homeNewsAndPreviousDays() {
        Activity home = open(HomeContentActivity.class, HomeContentActivity.newIntent(RuntimeEnvironment.getApplication()));
        Wait.until(() -> texts(home).contains("Good Morning"));
        Activity days = open(PreviousListActivity.class, PreviousListActivity.newIntent(home));
        Wait.until(() -> texts(days).contains("2016-12-01"));
        // Row 2 of the previous-days list opens that day's PreviousActivity, which should list
        // both articles.
        Activity previous = open(PreviousActivity.class, tap(days, (ListView) days.findViewById(R.id.list_view), 2));
        Wait.until(() -> texts(previous).contains("At the Library") && texts(previous).contains("Ordering Food"));
    }

    @Test
    public void dragSortWritesOrder() {
        Activity a = open(ChannelActivity.class, channel(ChannelActivity.class, "1", "英语学习"));
        // ChannelActivity saves the server's two top-level channels into the provider; the
        // drag-sort screen reads them from there.
        Wait.until(() -> a.getContentResolver().query(ChannelMetaData.CONTENT_URI, null, null, null, null).getCount() == 2);
        org.robolectric.android.controller.ActivityController<DragSortChannelActivity> c =
                org.robolectric.Robolectric.buildActivity(DragSortChannelActivity.class).setup();
        // The "||≡|" between the titles shows the two rows in their stored order, each with its
        // visible handle text.
        Wait.until(() -> texts(c.get()).contains("英语学习||≡|报刊杂志"));
        DragSortChannelFragment f = (DragSortChannelFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.root_container);
        // Moving row 0 to position 1 swaps the two channels.
        f.drop(0, 1);
        // The order is written to the provider by the time the activity is destroyed, so the query
        // below runs after the full teardown.
        c.pause().stop().destroy();
        // Sorted by _order, the first title after the swap must be the channel that started
        // second.
        Cursor cur = a.getContentResolver().query(ChannelMetaData.CONTENT_URI, new String[]{"title"}, null, null, "_order");
        cur.moveToFirst();
        assertEquals("报刊杂志", cur.getString(0));
        cur.close();
    }

    /** 右侧菜单里点 id 为 id 的行（先过了防连点的间隔），返回打开的页面 */
    static Intent menuRow(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(R.id.sliding_menu_right).findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static WebView webView(android.view.View v) {
        // A depth-first search that returns the first WebView found in the tree, or null if there
        // is none.
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((android.view.ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    @Test
    public void rightMenuSettingsStoreWifiOnlyAndTextSizeForTheArticlePage() throws Exception {
        Activity a = open(ChannelActivity.class, channel(ChannelActivity.class, "1", "英语学习"));
        Intent next = menuRow(a, R.id.linearLayout_item41);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        Activity settings = open(SettingsActivity.class, next);
        // The current text size is kept so the finally block can put it back for the tests that
        // follow.
        int before = App.getPreferenceManager().getContentDisplaySize();
        try {
            // One second of looper time clears the click-throttle interval before the setting
            // buttons are pressed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settings.findViewById(R.id.btn_wifi_down).performClick();
            settings.findViewById(R.id.btn_size_big).performClick();
            assertTrue(App.getPreferenceManager().isWifiDown());
            // 旧版正文页的网页从 window.news.getTextSize() 取字号
            Activity show = open(ShowActivity.class, ShowActivity.createIntent(a, "标题103", "news", "103"));
            Wait.until(() -> texts(show).contains("Weather Report"));
            // The article page registers a JavaScript interface named "news". The test reads the
            // text size through it, just as the page's script does.
            Object js = shadowOf(webView(show.getWindow().getDecorView())).getJavascriptInterface("news");
            // Reflection with setAccessible calls getTextSize even if the interface class or
            // method is not public.
            Method size = js.getClass().getDeclaredMethod("getTextSize");
            size.setAccessible(true);
            // After btn_size_big, the size handed to the page's script is 2.
            assertEquals(2, size.invoke(js));
        } finally { // the preferences are one object for every test
            App.getPreferenceManager().setWifiDown(false);
            App.getPreferenceManager().setContentDisplaySize(before);
        }
    }

    @Test
    public void rightMenuAccountShowsServerFavouriteCountAndLogsOut() {
        login();
        // A one-element array lets the handler report success back to the waiting test.
        boolean[] added = new boolean[1];
        // The favourite is added straight through the API, so the server's count for this user is
        // 1 before the account page loads.
        APIClient.doaction(new AddFavaRequest(Constants.getUserInfo().getUserid(), Constants.getUserInfo().getUsername(), "103", "11"),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String content) {
                        added[0] = true;
                    }
                });
        Wait.until(() -> added[0]);
        Activity a = open(ChannelActivity.class, channel(ChannelActivity.class, "1", "英语学习"));
        Intent next = menuRow(a, R.id.tv_user_name);
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity account = open(UserInfoActivity.class, next);
        // The account page shows the server's favourite count as "1篇" once its request returns.
        Wait.until(() -> "1篇".equals(((android.widget.TextView) account.findViewById(R.id.tv_mark)).getText().toString()));
        account.findViewById(R.id.btn_logout).performClick();
        // The logout button clears the stored user at once, without waiting.
        assertFalse(Constants.hashLogin());
    }
}
