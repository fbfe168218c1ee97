// Stand-in for SuperCalendar (com.ldf.calendar.Utils): dp conversion, the marked dates, and moving the list below the calendar.
package com.ldf.calendar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;

import java.util.HashMap;

public final class Utils {
    private static HashMap<String, String> markData = new HashMap<>();

    private Utils() {
    }

    /** dp to px. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Moves child so that its top ends at y, over duration ms. */
    public static void a(CoordinatorLayout parent, final RecyclerView child, int y, int duration) {
        ValueAnimator anim = ValueAnimator.ofInt(child.getTop(), y).setDuration(duration);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                child.offsetTopAndBottom((Integer) a.getAnimatedValue() - child.getTop());
            }
        });
        anim.start();
    }

    /** Marked dates, keyed as given to the adapter (e.g. "2024-03-05"). */
    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void setMarkData(HashMap<String, String> data) {
        markData = data == null ? new HashMap<String, String>() : data;
    }
}
