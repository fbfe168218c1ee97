// Stand-in for SuperCalendar (com.ldf.calendar.interf.IDayRenderer): draws one day cell of the month grid.
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

public interface IDayRenderer {
    /** Updates the cell for the current day and lays it out. */
    void refreshContent();

    /** Draws the cell for day at the canvas origin (the grid has moved the canvas to the cell). */
    void drawDay(Canvas canvas, Day day);

    /** A new renderer of the same kind (one per month page). */
    IDayRenderer copy();
}
