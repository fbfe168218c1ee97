/*
 * Robolectric tests covering a book's path from the recommendation screen through its lesson page,
 * subscribing, batch download and the my-downloads list, plus the settings screen and search.
 * Shared setup and the find, item and next helpers come from ContentJobsTest; root gives each
 * activity's decor view for those searches. The tall screen keeps whole lists laid out.
 */
package cn.com.en8848.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.com.en8848.R;
import cn.com.en8848.Wait;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.SubscriberInfo;
import cn.com.en8848.utils.SettingUtils;

import static cn.com.en8848.ui.activity.ContentJobsTest.find;
import static cn.com.en8848.ui.activity.ContentJobsTest.item;
import static cn.com.en8848.ui.activity.ContentJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 书（精品 → 课程页 → 订阅、批量下载 → 我的下载）、设置、搜索；数据来自本地服务器 stubs/server。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ReadJobsTest {

    @Before
    public void setUp() {
        ContentJobsTest.setUpApp();
    }

    /**
     * The decor view is the root that find and item search under.
     */
    static View root(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void bookFromRecommendSubscribeDownloadAndDeleteDownload() {
        PerfectContentActivity perfect = Robolectric.buildActivity(PerfectContentActivity.class).setup().get();
        // The view item returns for the heading must be a ViewGroup whose second child is the
        // cover RecyclerView, and the book at index 1 must carry book_cid 205.
        Wait.until(() -> find(root(perfect), "热门课程") != null);
        // “热门课程”组的第二本书（封面）
        View group = item(root(perfect), "热门课程");
        ((RecyclerView) ((ViewGroup) group).getChildAt(1)).getChildAt(1).findViewById(R.id.ll_book_container).performClick();
        Intent book = next(perfect);
        assertEquals("205", book.getStringExtra("book_cid"));

        ConceptBookListActivity page = Robolectric.buildActivity(ConceptBookListActivity.class, book).setup().get();
        Wait.until(() -> find(root(page), "Lesson 1 Excuse me!") != null && find(root(page), "经典教材，逐课精讲") != null);
        // The subscribe button toggles: after adding, its text becomes "已订阅", and clicking it
        // again must remove the saved row.
        find(root(page), "添加订阅").performClick();
        assertEquals("205", LitePal.findAll(SubscriberInfo.class).get(0).cid);
        find(root(page), "已订阅").performClick();
        assertTrue(LitePal.findAll(SubscriberInfo.class).isEmpty());

        // Select-all downloads every lesson; down_state 2, an existing local file and two saved
        // sub-records mark lesson 109 as fully downloaded.
        find(root(page), "批量下载").performClick();
        DownLoadAllActivity down = Robolectric.buildActivity(DownLoadAllActivity.class, next(page)).setup().get();
        Wait.until(() -> find(root(down), "Lesson 3: Sorry, sir.") != null);
        find(root(down), "全选").performClick();
        find(root(down), "下载").performClick();
        Wait.until(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载完成") != null);
        ContentInfo saved = LitePal.where("ori_id=?", "109").find(ContentInfo.class).get(0);
        assertEquals(2, saved.down_state);
        assertTrue(new File(saved.native_mp3url).exists());
        assertEquals(2, saved.getQueryRecInfoList().size());

        MyMp3DownActivity mine = Robolectric.buildActivity(MyMp3DownActivity.class).setup().get();
        // Deleting through the dialog must remove the file, reset down_state to 0 and drop the
        // row, while Lesson 1, downloaded by the same select-all, keeps its local file.
        item(root(mine), "Lesson 3: Sorry, sir.").performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(saved.native_mp3url).exists());
        assertEquals(0, LitePal.where("ori_id=?", "109").find(ContentInfo.class).get(0).down_state);
        assertTrue(find(root(mine), "Lesson 3: Sorry, sir.") == null);
        item(root(mine), "Lesson 1: Excuse me!").performClick();
        ContentInfo local = (ContentInfo) next(mine).getSerializableExtra("content_info");
        assertTrue(new File(local.native_mp3url).exists());
    }

    @Test
    public void settingsAreStoredAndCacheIsCleared() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.tmp");
        // 2048 bytes in the cache directory must show as "2.00KB" (2048 / 1024 = 2.00); after
        // clearing, the label must read "0K".
        java.nio.file.Files.write(cached.toPath(), new byte[2048]);
        SeettingActivity s = Robolectric.buildActivity(SeettingActivity.class).setup().get();
        assertEquals("2.00KB", ((TextView) s.findViewById(R.id.tv_cache)).getText().toString());
        // One click on each switch must leave both settings true.
        s.findViewById(R.id.switchView_word).performClick();
        s.findViewById(R.id.switchView_play).performClick();
        assertTrue(SettingUtils.isWordLong());
        assertTrue(SettingUtils.isAutoPlay());
        s.findViewById(R.id.ll_clear_cache).performClick();
        assertFalse(cached.exists());
        assertEquals("0K", ((TextView) s.findViewById(R.id.tv_cache)).getText().toString());
    }

    @Test
    public void searchesArticlesAndReportsAnEmptyKeyword() {
        // The keyword has spaces around it, yet the search must still find the article and pass
        // ori_id 102 on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyword", " library ");
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        Wait.until(() -> find(root(s), "At the Library") != null);
        item(root(s), "At the Library").performClick();
        assertEquals(102, ((ContentInfo) next(s).getSerializableExtra("content_info")).ori_id);

        // The same intent is reused with a blank keyword; the toast must carry the server's
        // missing-parameter message, and String.valueOf avoids a null toast text while polling.
        intent.putExtra("keyword", "  ");
        SearchActivity empty = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        Wait.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("缺少参数 keyword"));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.request_failure).getVisibility());
    }
}
