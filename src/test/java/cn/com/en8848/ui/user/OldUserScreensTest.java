/*
 * Tests the older topic, past-topic, dictionary/word-book and rename screens for a user who is
 * logged in. setUp starts the app and registers a fresh user before each test, and every screen is
 * opened through ShowActivityTest.open with the application context. Results arrive from the local
 * server, so tests poll text with texts or the latest toast with toast. The rename test runs two
 * renames in sequence, because the second is expected to be refused once the first has succeeded.
 */
package cn.com.en8848.ui.user;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.Wait;
import cn.com.en8848.ui.dictionaries.DictionariesActivity;
import cn.com.en8848.ui.discuss.DiscussTodayListActivity;
import cn.com.en8848.ui.discuss.PastEventsListActivity;
import cn.com.en8848.ui.words.WordsListActivity;

import static cn.com.en8848.ui.content.ShowActivityTest.login;
import static cn.com.en8848.ui.content.ShowActivityTest.open;
import static cn.com.en8848.ui.content.ShowActivityTest.startApp;
import static cn.com.en8848.ui.content.ShowActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 旧版话题评论、往期话题、词典与生词本、改用户名 */
@RunWith(RobolectricTestRunner.class)
public class OldUserScreensTest {
    /**
     * The application context builds every intent here, since the tests start screens directly
     * rather than from another activity.
     */
    private final android.content.Context c = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        startApp();
        // Logging in with a new user each time means each test's comments, words and rename start
        // from a clean account.
        login();
    }

    static boolean toast(String text) {
        // Calling equals on the expected text keeps this false, not failing, while no toast has
        // been shown yet.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pastEventsOpenTopicAndComment() {
        Activity past = open(PastEventsListActivity.class, PastEventsListActivity.newIntent(c));
        Wait.until(() -> texts(past).contains("最想去哪个英语国家？"));
        ((ListView) past.findViewById(R.id.list_view)).performItemClick(null, 2, 0);
        Activity topic = open(DiscussTodayListActivity.class, shadowOf(past).getNextStartedActivity());
        Wait.until(() -> texts(topic).contains("聊聊你的旅行计划。"));
        topic.findViewById(R.id.btn_send).performClick();
        // Sending an empty comment is refused locally with a toast, so no wait is needed.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) topic.findViewById(R.id.ed_discuss_edit)).setText("想去英国。");
        topic.findViewById(R.id.btn_send).performClick();
        // The new comment must appear in the topic's list after the server accepts it.
        Wait.until(() -> texts(topic).contains("想去英国。"));
    }

    @Test
    public void dictionaryLookupAddsToWordBook() {
        // Opens the dictionary with empty arguments, so the word is typed in by hand.
        Activity dict = open(DictionariesActivity.class, DictionariesActivity.newIntent(c, "", ""));
        ((EditText) dict.findViewById(R.id.keyword)).setText("listen");
        dict.findViewById(R.id.btn_getword).performClick();
        Wait.until(() -> texts(dict).contains("v. 听，倾听"));
        dict.findViewById(R.id.bt_addword).performClick();
        // Adding the word is asynchronous, so the test waits for the success toast before opening
        // the word book.
        Wait.until(() -> toast("添加成功"));
        Activity words = open(WordsListActivity.class, WordsListActivity.newIntent(c));
        Wait.until(() -> texts(words).contains("listen"));
    }

    @Test
    public void renameOnceThenRefused() {
        Activity a = open(UserRenameActivity.class, UserRenameActivity.newIntent(c, Constants.getUserInfo().getUsername()));
        EditText name = (EditText) a.findViewById(R.id.ed_re_name);
        // An empty name is refused with a toast before any request is sent.
        name.setText("");
        a.findViewById(R.id.btn_updata_name).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        // Appending the user id makes the new name distinct from other users' names.
        name.setText("新名字" + Constants.getUserInfo().getUserid());
        a.findViewById(R.id.btn_updata_name).performClick();
        Wait.until(() -> toast("修改成功"));
        // After success, the stored user info already carries the new name.
        assertEquals("新名字" + Constants.getUserInfo().getUserid(), Constants.getUserInfo().getUsername());
        Activity again = open(UserRenameActivity.class, UserRenameActivity.newIntent(c, "x"));
        ((EditText) again.findViewById(R.id.ed_re_name)).setText("第三个名字");
        again.findViewById(R.id.btn_updata_name).performClick();
        // A second rename by the same user is refused by the server with the "only once" message.
        Wait.until(() -> toast("用户名只能修改一次"));
    }
}
