/*
 * Tests two list widgets from the base UI package. The first test checks DayHomeContentAdapter's
 * row order: daily rows first, then the caller's bottom view, then news, then a banner. It also
 * checks that a text-only daily row still fills its title. The second test checks
 * ActionSlideExpandableListView: item clicks go to its position listener, a row expands, a button
 * inside an expanded row reports to the action listener, and collapse() hides the row again. A
 * list of recorded integers captures which listener fired and in what order.
 */
package cn.com.en8848.ui.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.en8848.R;
import cn.com.en8848.model.DailyEnglish;
import cn.com.en8848.model.News;
import cn.com.en8848.ui.base.adapter.DayHomeContentAdapter;
import cn.com.en8848.ui.main.BannerViewOne;
import cn.com.en8848.widget.slideexpandable.ActionSlideExpandableListView;

import static cn.com.en8848.ui.content.ShowActivityTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 首页列表的行序，跟读列表的展开与按钮 */
@RunWith(RobolectricTestRunner.class)
public class OldListRulesTest {

    @Test
    public void dailyRowsThenBottomThenNewsAndBanner() {
        startApp();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        View bottom = new View(a);
        // The view passed here comes back as the row that sits between the daily rows and the news
        // rows.
        DayHomeContentAdapter adapter = new DayHomeContentAdapter(a, bottom);
        Gson g = new Gson();
        adapter.addAllData(Arrays.asList(g.fromJson("{title:'N1'}", News.class)),
                Arrays.asList(g.fromJson("{title:'D1',style:'1'}", DailyEnglish.class), g.fromJson("{title:'D2',style:'3'}", DailyEnglish.class)));
        // One news item and two daily items give 2 daily + 1 bottom + 1 news + 1 banner = 5 rows.
        assertEquals(5, adapter.getCount());
        // Position 2 is the bottom row, which has no data item, so getItem returns null there.
        // getView returns the exact view handed to the constructor.
        assertNull(adapter.getItem(2));
        assertEquals(bottom, adapter.getView(2, null, null));
        assertEquals("N1", ((News) adapter.getItem(3)).getTitle());
        // The banner is the last row, after the news.
        assertTrue(adapter.getItem(4) instanceof BannerViewOne);
        // 纯文字行（style 1）也要显示标题
        assertEquals("D1", ((TextView) adapter.getView(0, null, null).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void expandableRowsAndActions() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ActionSlideExpandableListView list = new ActionSlideExpandableListView(a, null);
        List<Integer> clicks = new ArrayList<>();
        // Each button click is encoded as position × 10 plus 1 for btn_play or 2 for btn_audio. So
        // 12 means the audio button in row 1.
        list.setItemActionListener((lv, button, position) -> clicks.add(position * 10 + (button.getId() == R.id.btn_play ? 1 : 2)),
                R.id.btn_play, R.id.btn_audio);
        // Item clicks are stored as negative positions, so they cannot be confused with button
        // codes; row 1 gives −1.
        list.setListener(position -> clicks.add(-position));
        list.setAdapter(new ArrayAdapter<String>(a, 0, Arrays.asList("a", "b")) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                return LayoutInflater.from(a).inflate(R.layout.repeat_item, parent, false);
            }
        });
        View row = list.getAdapter().getView(1, null, list);
        // A freshly built row starts with its expandable part hidden.
        assertEquals(View.GONE, row.findViewById(R.id.expandable).getVisibility());
        list.performItemClick(row, 1, 0);
        list.setShow(false);
        // The expected list holds −1 once, so only one of the two item clicks on row 1 reaches the
        // position listener; the other is left to expand the row.
        list.performItemClick(row, 1, 0);
        // The row is built again through the list's adapter. Its visible expandable part shows
        // that the list keeps the expanded state by position and applies it in getView.
        row = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.expandable).getVisibility());
        row.findViewById(R.id.btn_audio).performClick();
        list.collapse();
        // After collapse(), a newly built row 1 is hidden again.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.expandable).getVisibility());
        assertEquals(Arrays.asList(-1, 12), clicks);
    }
}
