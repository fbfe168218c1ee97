/*
 * Robolectric tests that open point-reading, homework, channel, subscription, match and download
 * screens directly by intent or by hosting a fragment, rather than through navigation. They use
 * AccountJobsTest's server and helpers (start, next, host, layout, tap, text, idle) and read
 * PointReadApi.works to see what a screen posted. setUp registers a 3000 ms clip for the MP3
 * address, so ShadowMediaPlayer can report playback positions, and stores user 1001, whose id must
 * appear in the posted homework.
 */
package cn.com.en8848.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.com.en8848.R;
import cn.com.en8848.Wait;
import cn.com.en8848.adapter.ChannelAdapter;
import cn.com.en8848.global.App;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.SubscriberInfo;
import cn.com.en8848.model.UserInfo;
import cn.com.en8848.play.ExtendedPlayer;
import cn.com.en8848.ui.fragment.HomeFragment;
import cn.com.en8848.ui.fragment.MyMatchFragment;
import cn.com.en8848.ui.fragment.PointReadFragment;
import cn.com.en8848.ui.widget.views.channel.ChannelEntity;
import cn.com.en8848.ui.widget.views.channel.ItemDragHelperCallback;
import cn.com.en8848.utils.MediaUtil;
import cn.com.en8848.utils.SharedPrefUtil;
import cn.com.en8848.utils.UserInfoUtil;
import stubserver.PointReadApi;

import static cn.com.en8848.ui.activity.AccountJobsTest.host;
import static cn.com.en8848.ui.activity.AccountJobsTest.idle;
import static cn.com.en8848.ui.activity.AccountJobsTest.layout;
import static cn.com.en8848.ui.activity.AccountJobsTest.next;
import static cn.com.en8848.ui.activity.AccountJobsTest.start;
import static cn.com.en8848.ui.activity.AccountJobsTest.tap;
import static cn.com.en8848.ui.activity.AccountJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens nothing opens, started by their intents (fragments in a host) against the local server. */
@RunWith(RobolectricTestRunner.class)
public class PointReadJobsTest {

    /**
     * The same address is used as the media source registered in setUp and as the mp3url of the
     * text-page article.
     */
    private static final String MP3 = "http://audio.wordsite.example/mp3/sample1.mp3";

    @Before
    public void setUp() {
        AccountJobsTest.server();
        // MediaInfo(3000, 0) gives a duration of 3000 ms and a preparation delay of 0 ms, so
        // prepared playback can start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MP3), new ShadowMediaPlayer.MediaInfo(3000, 0));
        UserInfo me = new UserInfo();
        me.uid = "1001";
        // Saved as the current user; the homework test expects this uid as user_id in the request.
        UserInfoUtil.saveUserInfo(me);
    }

    @Test
    public void gradeBookThenHomeworkOnItsSections() {
        SelectGradeActivity grades = start(SelectGradeActivity.class, null);
        RecyclerView gradeList = (RecyclerView) grades.findViewById(R.id.listview_select_book);
        layout(gradeList);
        // layout is called first because the RecyclerView has no child views until it is measured
        // and laid out; child 2 is the third grade.
        gradeList.getChildAt(2).performClick();
        SelectBookActivity books = next(grades, SelectBookActivity.class);
        RecyclerView grid = (RecyclerView) books.findViewById(R.id.recyview_select_book);
        Wait.until(() -> grid.getAdapter() != null);
        layout(grid);
        // The third grid cell must read "外研版"; the second cell is clicked, and its id must be
        // stored under selected_book_id.
        assertEquals("外研版", text(grid.getChildAt(2).findViewById(R.id.tv_select_book_title)));
        grid.getChildAt(1).performClick();
        String bookId = SharedPrefUtil.getString(books, "selected_book_id", null);
        assertEquals("BK_10300000623728", bookId);

        // The id stored by the book screen is passed on as the book_id extra, tying the two
        // screens together.
        TaskSectionActivity task = start(TaskSectionActivity.class, new Intent().putExtra("book_id", bookId));
        ListView units = (ListView) task.findViewById(R.id.unit_recycle_view);
        Wait.until(() -> units.getAdapter() != null);
        assertEquals("PEP小学英语 三年级上册", text(task.findViewById(R.id.tv_book_grade)));
        // Submitting with no section ticked must only toast the reminder and leave the activity
        // open.
        AccountJobsTest.toast(task, R.id.btn_do_task, "主人,您还没有点击方框布置作业的呢~");
        layout(units);
        // Rows 1 and 4 are ticked; the posted pic_ids must list their two page ids in that order.
        units.performItemClick(units.getChildAt(1), 1, 1);
        units.performItemClick(units.getChildAt(4), 4, 4);
        tap(task, R.id.btn_do_task);
        Wait.until(task::isFinishing);
        // The last entry in works is the request this test's submit produced.
        Map<String, Object> work = PointReadApi.works.get(PointReadApi.works.size() - 1);
        assertEquals(Arrays.asList("P310101", "P310201"), work.get("pic_ids"));
        assertEquals("1001", work.get("user_id"));
    }

    @Test
    public void sectionsWithoutBookExtraShowTheDefaultBook() {
        // Without a book_id extra the screen must fall back to a default book, here showing the
        // same title as the book chosen above.
        TaskSectionActivity task = start(TaskSectionActivity.class, null);
        Wait.until(() -> ((ListView) task.findViewById(R.id.unit_recycle_view)).getAdapter() != null);
        assertEquals("PEP小学英语 三年级上册", text(task.findViewById(R.id.tv_book_grade)));
    }

    @Test
    public void homeListsStoredBookAndOpensALesson() {
        // The book id is stored before the fragment is hosted, so the fragment reads it while
        // loading and shows that book's units.
        SharedPrefUtil.putString(App.appContext, "selected_book_id", "BK_20300000000101");
        HomeFragment home = host(new HomeFragment());
        ListView list = (ListView) home.getView().findViewById(R.id.unit_list_view);
        Wait.until(() -> list.getAdapter() != null);
        assertEquals("新标准英语 三年级起点 第一册", text(home.getView().findViewById(R.id.tv_book_grade)));
        layout(list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Clicking row 1 must start a screen with that unit's page id as the page_id extra.
        assertEquals("P320101", shadowOf(home.getActivity()).getNextStartedActivity().getStringExtra("page_id"));
    }

    @Test
    public void tapOnPageAreaShowsItsTextAndPlaysItsAudio() {
        PointReadFragment page = showPage("P310101");
        // Touches are sent only after the page image has a drawable, so the touch areas exist.
        Wait.until(() -> ((ImageView) page.getView().findViewById(R.id.iv_point_page)).getDrawable() != null);
        View top = page.topView;
        layout(top);
        touch(top, 200);  // the first area, 0-1000 ms
        ExtendedPlayer player = MediaUtil.getInstance().getPlayer();
        Wait.until(player::isPlaying);
        // 500 ms into the first area, still before its 1000 ms end.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        touch(top, 600);  // the second area, 1000-2000 ms, before the first one ends
        assertEquals("Today we learn three new words.", text(page.getView().findViewById(R.id.tv_translate_en)));
        // The second touch must seek the player to 1000 ms, the start of the second area, and keep
        // it playing.
        Wait.until(() -> player.isPlaying() && player.getCurrentPosition() == 1000);
        // Another 600 ms puts the position near 1600 ms, still inside the 1000-2000 ms area, so
        // playback must continue.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(player.isPlaying());
    }

    /**
     * DOWN and UP at the same time and point (x 240) form a tap with no movement.
     */
    private static void touch(View v, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 240, y, 0));
    }

    @Test
    public void textPageListsLinesAndFollowReadGoesToSpeech() {
        // The article carries both audio and lyric addresses; the screen is expected to build
        // three lines from them.
        ContentInfo info = new ContentInfo();
        info.id = 9101;
        info.title = "Unit 1：Good Morning!";
        info.mp3url = MP3;
        info.mp3lrc = "http://audio.wordsite.example/lrc/sample1.lrc";
        PointReadForWorkActivity work = start(PointReadForWorkActivity.class, new Intent().putExtra("content_info", info));
        RecyclerView lines = (RecyclerView) work.findViewById(R.id.recyview_text_read);
        Wait.until(() -> lines.getAdapter() != null);
        layout(lines);
        assertEquals(3, lines.getAdapter().getItemCount());
        assertEquals("大家早上好。", text(lines.getChildAt(0).findViewById(R.id.tv_text_cn)));
        // Follow-read on the first line must end in the toast saying speech evaluation is
        // unavailable, after idling runs the posted work.
        lines.getChildAt(0).findViewById(R.id.btn_follow_read).performClick();
        idle();
        assertEquals("语音评测不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dragReordersMyChannels() {
        RecyclerView list = (RecyclerView) start(ChannelMannagerActivity.class, null).findViewById(R.id.recy_channel);
        layout(list);
        // The long click comes before the move, and the list is laid out again so view holders
        // exist for positions 1 and 3.
        list.getChildAt(1).performLongClick();
        layout(list);
        // onMove is called directly with holders at adapter positions 1 and 3, standing in for a
        // drag gesture.
        new ItemDragHelperCallback().onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(3));
        List<ChannelEntity> mine = ((ChannelAdapter) list.getAdapter()).getMyChannelItems();
        // After the move the first three channel names must read 1, 2, 0 in order.
        assertEquals("120", mine.get(0).channelName + mine.get(1).channelName + mine.get(2).channelName);
    }

    @Test
    public void subscriptionsListAndCancel() {
        // The saved subscription is the only row; long click then the dialog's positive button
        // must delete it from the database.
        SubscriberInfo book = new SubscriberInfo();
        book.cid = "77";
        book.name = "新概念英语第一册";
        book.save();
        RecyclerView list = (RecyclerView) start(SubscriberActivity.class, null).findViewById(R.id.recycle_subscriber);
        layout(list);
        assertEquals("新概念英语第一册", text(list.getChildAt(0).findViewById(R.id.tv_name)));
        list.getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(LitePal.findAll(SubscriberInfo.class).isEmpty());
    }

    @Test
    public void myMatchesAppListAndTextCount() {
        MyMatchFragment matches = host(new MyMatchFragment());
        Wait.until(() -> ((RecyclerView) matches.getView().findViewById(R.id.recy_reward)).getAdapter() != null);
        // The match list and the app list must each hold two items from the server.
        assertEquals(2, ((RecyclerView) matches.getView().findViewById(R.id.recy_reward)).getAdapter().getItemCount());
        ListView apps = (ListView) start(DownLoadAppActivity.class, null).findViewById(R.id.listview_select_book);
        Wait.until(() -> apps.getAdapter() != null);
        assertEquals(2, apps.getAdapter().getCount());
        TextActivity count = start(TextActivity.class, null);
        // Counting with an empty field must leave the result empty; with "3" the result text must
        // match exactly.
        tap(count, R.id.btn_count);
        assertEquals("", text(count.findViewById(R.id.tv_result)));
        AccountJobsTest.type(count, R.id.et_text, "3");
        tap(count, R.id.btn_count);
        assertEquals("70need6天", text(count.findViewById(R.id.tv_result)));
    }

    /**
     * Starts the activity with no extras, then swaps a PointReadFragment carrying page_id into
     * fl_container; commitNow makes the fragment's view exist before it is returned.
     */
    private static PointReadFragment showPage(String pageId) {
        PointReadForWorkActivity work = start(PointReadForWorkActivity.class, null);
        Bundle args = new Bundle();
        args.putString("page_id", pageId);
        PointReadFragment page = new PointReadFragment();
        page.setArguments(args);
        work.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, page).commitNow();
        return page;
    }
}
