/*
 * Custom day cell for the sign-in calendar that the calendar library refreshes from the day and
 * state it assigns. Each refresh sets the number and colour, picks at most one of the two
 * backgrounds, and shows the marker only when the day's formatted key appears in the loaded mark
 * data. copy gives the library a fresh cell with its own views.
 */
package cn.com.en8848.supercalendar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.utils.CommonUtil;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;

/**
 * 签到日历的日期格子：已签到的日子显示标记点，选中日与今天显示背景，非本月日期变灰
 */
public class CustomDayView extends DayView {
    private final TextView dateView;
    private final View marker;
    private final View selectedBackground;
    private final View todayBackground;
    /**
     * Captured when the cell is built, so it stays at the creation date until a new cell is made
     * through copy.
     */
    private final CalendarDate today = new CalendarDate();

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateView = (TextView) findViewById(R.id.date);
        marker = findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override
    public void refreshContent() {
        CalendarDate date = day.getDate();
        State state = day.getState();
        dateView.setText(date.getDay() + "");
        // A selected day counts as in-month for colouring, so it is never greyed.
        boolean inMonth = state == State.CURRENT_MONTH || state == State.SELECT;
        dateView.setTextColor(CommonUtil.getColorById(inMonth ? R.color.text_dark : R.color.text_light));
        selectedBackground.setVisibility(state == State.SELECT ? VISIBLE : INVISIBLE);
        // Hidden when the day is selected, so the two backgrounds never show together.
        todayBackground.setVisibility(state != State.SELECT && date.equals(today) ? VISIBLE : INVISIBLE);
        // 标记数据以补零的 yyyy-MM-dd 为键
        String key = String.format("%d-%02d-%02d", date.a(), date.b(), date.getDay());
        // The key is built from a(), b() and getDay(), with the last two padded to two digits, so
        // 3 and 5 become "03" and "05"; a day with no entry in the loaded marks gets GONE and no
        // dot.
        marker.setVisibility(Utils.loadMarkData().containsKey(key) ? VISIBLE : GONE);
        super.refreshContent();
    }

    @Override
    public IDayRenderer copy() {
        // Builds a new instance from the same layout rather than sharing this one's view
        // references.
        return new CustomDayView(context, layoutResource);
    }
}
