// Stand-in for SuperCalendar (com.ldf.calendar.view.Calendar): one month page, a 6x7 grid drawn by the day renderer
// (only the chosen row in week mode); a tap selects a day and tells the OnSelectDateListener.
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

public class Calendar extends View {
    private final CalendarViewAdapter adapter;
    private final OnSelectDateListener listener;
    private final IDayRenderer renderer;
    private final Day[][] weeks = new Day[6][7];
    private CalendarDate seed = new CalendarDate();
    private float downX, downY;

    public Calendar(Context context, CalendarViewAdapter adapter, OnSelectDateListener listener, IDayRenderer renderer) {
        super(context);
        this.adapter = adapter;
        this.listener = listener;
        this.renderer = renderer;
    }

    public CalendarDate getSeedDate() {
        return seed;
    }

    /** Shows the month of seed. */
    public void showDate(CalendarDate seed) {
        this.seed = seed;
        invalidate();
    }

    /** Fills the grid (Sunday first) with the seed month and the days around it. */
    private void build() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seed.a(), seed.b() - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        CalendarDate selected = adapter.getSelectedDate();
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                CalendarDate d = new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                        c.get(java.util.Calendar.DAY_OF_MONTH));
                int diff = (d.a() * 12 + d.b()) - (seed.a() * 12 + seed.b());
                State s = diff < 0 ? State.PAST_MONTH : diff > 0 ? State.NEXT_MONTH
                        : d.equals(selected) ? State.SELECT : State.CURRENT_MONTH;
                weeks[row][col] = new Day(s, d, row, col);
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    /** Row of the selected day in this month, or 0. */
    public int getSelectedRowIndex() {
        build();
        for (int row = 0; row < 6; row++) {
            for (Day d : weeks[row]) if (d.getState() == State.SELECT) return row;
        }
        return 0;
    }

    private boolean week() {
        return adapter.f() == CalendarAttr.CalendayType.WEEK;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        build();
        int cw = getWidth() / 7, ch = getHeight() / 6;
        for (int row = 0; row < 6; row++) {
            if (week() && row != adapter.getWeekRow()) continue;
            for (int col = 0; col < 7; col++) {
                Day d = weeks[row][col];
                d.width = cw;
                d.height = ch;
                int save = canvas.save();
                canvas.translate(col * cw, (week() ? 0 : row) * ch);
                renderer.drawDay(canvas, d);
                canvas.restoreToCount(save);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            int cw = getWidth() / 7, ch = getHeight() / 6;
            if (Math.abs(e.getX() - downX) < slop && Math.abs(e.getY() - downY) < slop && cw > 0 && ch > 0) {
                int col = (int) (e.getX() / cw), row = week() ? adapter.getWeekRow() : (int) (e.getY() / ch);
                if (col < 7 && row < 6 && (!week() || e.getY() < ch)) {
                    build();
                    Day d = weeks[row][col];
                    adapter.select(d.getDate());
                    if (d.getState() == State.PAST_MONTH) listener.a(-1);
                    else if (d.getState() == State.NEXT_MONTH) listener.a(1);
                    listener.a(d.getDate());
                }
            }
        }
        return true;
    }
}
