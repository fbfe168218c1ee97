// Stand-in for SuperCalendar (com.ldf.calendar.interf.OnSelectDateListener): a(CalendarDate) on a tapped day,
// a(int) with -1/+1 when the tapped day lies in the previous/next month.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    void a(CalendarDate date);

    void a(int offset);
}
