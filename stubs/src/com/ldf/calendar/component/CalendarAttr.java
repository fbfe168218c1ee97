// Stand-in for SuperCalendar (com.ldf.calendar.component.CalendarAttr): month or single-week display.
package com.ldf.calendar.component;

public class CalendarAttr {
    public enum CalendayType {
        WEEK, MONTH
    }
}
