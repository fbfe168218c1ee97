/*
 * Tests the older article page and provides helpers that the other old-screen tests import
 * statically. startApp starts the local server and initializes the image loader once. open builds
 * an activity through full setup. texts flattens all visible text in the view tree into one
 * string. login registers and stores a fresh user on the server. Each test starts logged out,
 * opens an article by id through show, and waits on text or icon changes, because content arrives
 * from the local server asynchronously. The tests check liking, favouriting, queuing a download,
 * and the error screen for an unknown id, plus the history, marks and download lists that should
 * then show the article.
 */
package cn.com.en8848.ui.content;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.en8848.Constants;
import cn.com.en8848.global.App;
import cn.com.en8848.LocalServer;
import cn.com.en8848.R;
import cn.com.en8848.Wait;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.net.RegisterRequest;
import cn.com.en8848.http.net.RegisterResponse;
import cn.com.en8848.provider.table.DownloadMetaData;
import cn.com.en8848.ui.activity.LoginActivity;
import cn.com.en8848.ui.browserHistory.BrowserHistoryActivity;
import cn.com.en8848.ui.download.DownloadActivity;
import cn.com.en8848.ui.mark.MarkActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 旧版内容页：正文、点赞、收藏、下载队列，以及浏览历史、收藏、下载三个列表 */
@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

    /** 本地服务器；隐私政策已同意时 App 初始化的第三方库（图片加载） */
    public static void startApp() {
        LocalServer.start();
        // Initialization runs only when the image loader is not yet initialized, so repeated calls
        // across tests do no extra setup.
        if (!ImageLoader.getInstance().isInited()) App.initThirdPartySdks();
    }

    @Before
    public void setUp() {
        startApp();
        // Logging out here means every test starts without a user, which the favourite test relies
        // on.
        Constants.logout();
    }

    public static Activity open(Class<? extends Activity> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Activity show(String id) {
        // The title passed is "标题" plus the id, which is how the history and download checks find
        // the article later.
        return open(ShowActivity.class, ShowActivity.createIntent(RuntimeEnvironment.getApplication(), "标题" + id, "news", id));
    }

    /** 页面上所有文字 */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // Only shown TextViews are collected, each followed by '|'. So "Weather Report|听力训练"
        // matches two visible texts that sit next to each other in depth-first tree order.
        if (v instanceof TextView && v.isShown()) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static int icon(Activity a, int id) {
        // Returns the resource id the button's drawable was created from, so a test can tell the
        // normal icon from the focused one.
        return shadowOf(((ImageButton) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** 在服务器上注册一个新用户并登录（旧版的用户信息） */
    public static void login() {
        // A one-element array lets the anonymous handler hand the response body back to this
        // method.
        String[] body = new String[1];
        // The name uses nanoTime mod 100000000, giving at most 8 digits, so each call asks the
        // server for a name unlikely to exist already.
        APIClient.doaction(new RegisterRequest("u" + System.nanoTime() % 100000000, "123456"), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                body[0] = content;
            }
        });
        Wait.until(() -> body[0] != null);
        // The registration response's data becomes the logged-in user, so later calls such as
        // Constants.getUserInfo() see it.
        Constants.saveUserInfo(new Gson().fromJson(body[0], RegisterResponse.class).getData());
    }

    @Test
    public void articleDiggAndHistory() {
        Activity a = show("103");
        Wait.until(() -> texts(a).contains("Weather Report|听力训练"));
        a.findViewById(R.id.btn_great).performClick();
        // The icon switches to icon_great_focus only after the like request succeeds, hence the
        // wait.
        Wait.until(() -> icon(a, R.id.btn_great) == R.drawable.icon_great_focus);
        Activity history = open(BrowserHistoryActivity.class, BrowserHistoryActivity.newIntent(a));
        Wait.until(() -> texts(history).contains("标题103"));
    }

    @Test
    public void favouriteNeedsLoginThenShowsInMarks() {
        Activity a = show("104");
        Wait.until(() -> texts(a).contains("Ordering Food"));
        a.findViewById(R.id.btn_mark).performClick();
        // With no user logged in, the mark button starts LoginActivity instead of saving the
        // favourite.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        login();
        a.findViewById(R.id.btn_mark).performClick();
        Wait.until(() -> icon(a, R.id.btn_mark) == R.drawable.icon_collection_focus);
        Activity marks = open(MarkActivity.class, MarkActivity.newIntent(a));
        Wait.until(() -> texts(marks).contains("Ordering Food"));
    }

    @Test
    public void downloadQueuesRow() {
        Activity a = show("102");
        Wait.until(() -> texts(a).contains("At the Library"));
        a.findViewById(R.id.btn_down).performClick();
        // The click writes a row straight away, so the provider can be queried without waiting.
        // The row is keyed by the article id and the "news" table name.
        Cursor c = a.getContentResolver().query(DownloadMetaData.CONTENT_URI, new String[]{"title", "state"},
                "content_id=? AND content_tb_name=?", new String[]{"102", "news"}, null);
        assertTrue(c.moveToFirst());
        assertEquals("标题102", c.getString(0));
        c.close();
        Activity downloads = open(DownloadActivity.class, DownloadActivity.newIntent(a));
        Wait.until(() -> texts(downloads).contains("标题102"));
    }

    @Test
    public void unknownArticleShowsError() {
        Activity a = show("99999");
        // The local server has no article with this id, so the page shows its retry message.
        Wait.until(() -> texts(a).contains("加载失败，点击屏幕重试"));
    }
}
