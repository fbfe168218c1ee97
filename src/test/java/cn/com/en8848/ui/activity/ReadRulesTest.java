/*
 * Checks lyric parsing, jumping to the next sentence by lyric time, play/pause, and A-B repeat
 * limits on the article page's seek bar. The lyric test feeds byte streams straight to LrcParser
 * and reads the parsed title and items. The playback test opens the article through
 * ContentJobsTest, which also prepares the app. It then drives the shared MediaUtil player through
 * the activity's buttons and do* methods, so the steps must run in the order written.
 */
package cn.com.en8848.ui.activity;

import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.List;

import cn.com.en8848.R;
import cn.com.en8848.Wait;
import cn.com.en8848.model.LrcInfo;
import cn.com.en8848.model.LrcItem;
import cn.com.en8848.utils.LrcParser;
import cn.com.en8848.utils.MediaUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 歌词解析与按歌词时间跳句、播放/暂停与 AB 复读的边界。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ReadRulesTest {

    @Test
    public void lyricsAreTimedInMillisecondsAndSortedWhateverTheEncoding() throws Exception {
        // The leading BOM makes the parser read the bytes as UTF-8. The second line has two
        // timestamps, so it yields two items, giving three in all. Items arrive out of order, so
        // the asserts below prove they are sorted by time. For example, [00:00.610] gives 610 ms,
        // [00:02.50] gives 2500 ms and [01:05.00] gives 65 × 1000 = 65000 ms.
        String utf8 = "\uFEFF[ti:T]\n[00:02.50]B 乙\n[00:00.610][01:05.00]A 甲\n";
        LrcInfo info = new LrcParser().parse(new ByteArrayInputStream(utf8.getBytes("UTF-8")));
        List<LrcItem> items = info.infos;
        assertEquals("T", info.title);
        assertEquals(3, items.size());
        assertEquals(610, items.get(0).time);
        assertEquals("A 甲", items.get(0).value);
        assertEquals(2500, items.get(1).time);
        assertEquals(65000, items.get(2).time);
        // 没有 BOM 的按 GBK 读
        LrcItem gbk = new LrcParser().parse(new ByteArrayInputStream("[00:01.00]你好 hello".getBytes("GBK"))).infos.get(0);
        assertEquals("你好 hello", gbk.value);
        assertEquals(1000, gbk.time);
    }

    @Test
    public void pauseResumeAndABRepeatStayWithinTheMarks() {
        ContentJobsTest.setUpApp();
        ContentActivity a = ContentJobsTest.open(ContentJobsTest.article()).get();
        a.findViewById(R.id.btn_play).performClick();
        // Playback starts asynchronously, so the test polls until the player reports playing
        // before the second click pauses it.
        Wait.until(() -> MediaUtil.getInstance().getPlayer().isPlaying());
        a.findViewById(R.id.btn_play).performClick();
        assertFalse(MediaUtil.getInstance().getPlayer().isPlaying());
        // 下一句：跳到该句歌词时间前 600 毫秒（第二句在 1 秒处）
        a.doNext();
        // The second lyric is at 1000 ms and the jump lands 600 ms earlier, so the position is
        // expected to start at 1000 − 600 = 400. It must stay below the lyric time itself.
        Wait.until(() -> MediaUtil.getInstance().getPlayer().getCurrentPosition() >= 400);
        assertTrue(MediaUtil.getInstance().getPlayer().getCurrentPosition() < 1000);
        a.findViewById(R.id.btn_play).performClick();

        SeekBar bar = (SeekBar) ContentJobsTest.row(a, 0).findViewById(R.id.seekbar_play);
        // The first row's bar spans the 3000 ms test audio.
        assertEquals(3000, bar.getMax());
        bar.setProgress(1000);
        // The first doSettingAb call marks A at the bar's current progress, 1000.
        a.doSettingAb();
        bar.setProgress(500);
        // A B mark at 500 is before A, so it is rejected with a toast and A stays set.
        a.doSettingAb();
        assertEquals("B点位置必须大于A点", ShadowToast.getTextOfLatestToast());
        bar.setProgress(2000);
        a.doSettingAb();
        // Setting B at 2000 sends the bar back to A, so playback repeats from 1000.
        assertEquals(1000, bar.getProgress());
        bar.setProgress(2500);
        // With A = 1000 and B = 2000, a seek to 2500 falls past B and is pulled back to A.
        assertEquals(1000, bar.getProgress());
        bar.setProgress(1500);
        // A seek inside the A-B range is kept as it is.
        assertEquals(1500, bar.getProgress());
        a.doResetRepeat();
        bar.setProgress(2500);
        // After doResetRepeat the marks are gone, so the same 2500 seek that was clamped before
        // now sticks.
        assertEquals(2500, bar.getProgress());
    }
}
