// Stand-in for SuperCalendar (com.ldf.calendar.component.CalendarViewAdapter): endless month pages for MonthPager,
// three reused Calendar views; page MonthPager.a shows the seed (today) month.
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {
    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final int[] positions = {-1, -1, -1};
    private CalendarAttr.CalendayType type;
    private CalendarDate seed = new CalendarDate();
    private CalendarDate selected = new CalendarDate();
    private int seedPosition = MonthPager.a, current = MonthPager.a, weekRow;

    public CalendarViewAdapter(Context context, OnSelectDateListener listener, CalendarAttr.CalendayType type, IDayRenderer dayView) {
        this.type = type;
        for (int i = 0; i < 3; i++) calendars.add(new Calendar(context, this, listener, dayView.copy()));
    }

    /** The three month views (page p uses a().get(p % 3)). */
    public ArrayList<Calendar> a() {
        return calendars;
    }

    /** Marks the given dates (keys as the caller formats them) and redraws. */
    public void a(HashMap<String, String> data) {
        Utils.setMarkData(data);
        for (Calendar c : calendars) c.invalidate();
    }

    /** Shows date's month on the current page (and its neighbours around it). */
    public void a(CalendarDate date) {
        seed = date;
        seedPosition = current;
        for (int i = 0; i < 3; i++) if (positions[i] >= 0) calendars.get(i).showDate(monthAt(positions[i]));
    }

    /** Switches to week display, showing the given grid row. */
    public void a(int rowIndex) {
        type = CalendarAttr.CalendayType.WEEK;
        weekRow = rowIndex;
        for (Calendar c : calendars) c.invalidate();
    }

    /** Switches to month display. */
    public void d() {
        type = CalendarAttr.CalendayType.MONTH;
        for (Calendar c : calendars) c.invalidate();
    }

    public CalendarAttr.CalendayType f() {
        return type;
    }

    public int getWeekRow() {
        return weekRow;
    }

    public CalendarDate getSelectedDate() {
        return selected;
    }

    public void select(CalendarDate date) {
        selected = date;
        for (Calendar c : calendars) c.invalidate();
    }

    private CalendarDate monthAt(int position) {
        if (position == seedPosition) return seed;
        int m = seed.a() * 12 + seed.b() - 1 + (position - seedPosition);
        return new CalendarDate(Math.floorDiv(m, 12), Math.floorMod(m, 12) + 1, 1);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar c = calendars.get(position % 3);
        if (c.getParent() != null) ((ViewGroup) c.getParent()).removeView(c);
        positions[position % 3] = position;
        c.showDate(monthAt(position));
        container.addView(c);
        return c;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (positions[position % 3] == position) {
            container.removeView((View) object);
            positions[position % 3] = -1;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        current = position;
    }
}
