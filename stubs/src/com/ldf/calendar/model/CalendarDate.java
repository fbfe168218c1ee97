// Stand-in for SuperCalendar (com.ldf.calendar.model.CalendarDate): a year-month-day; a() year, b() month.
package com.ldf.calendar.model;

import java.io.Serializable;

public class CalendarDate implements Serializable {
    private final int year, month, day;

    /** Today. */
    public CalendarDate() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        year = c.get(java.util.Calendar.YEAR);
        month = c.get(java.util.Calendar.MONTH) + 1;
        day = c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** month is 1-12. */
    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int a() {
        return year;
    }

    public int b() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** e.g. "2024-3-5" (no padding). */
    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDate && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
