// Stand-in for SuperCalendar (com.ldf.calendar.view.MonthPager): the ViewPager of month pages, with a fixed height
// set by setViewheight; page a (1000) is the starting month.
package com.ldf.calendar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.ldf.calendar.component.CalendarViewAdapter;

public class MonthPager extends ViewPager {
    /** Page index of the starting month. */
    public static final int a = 1000;

    private int viewHeight;

    public interface OnPageChangeListener {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void a(int position);

        void b(int state);
    }

    public MonthPager(Context context) {
        this(context, null);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewHeight > 0) heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setViewheight(int height) {
        viewHeight = height;
        requestLayout();
    }

    public int getViewHeight() {
        return viewHeight > 0 ? viewHeight : getHeight();
    }

    public int getCellHeight() {
        return getViewHeight() / 6;
    }

    /** Grid row of the selected day on the current page. */
    public int getRowIndex() {
        CalendarViewAdapter ad = (CalendarViewAdapter) getAdapter();
        return ad == null ? 0 : ad.a().get(getCurrentItem() % 3).getSelectedRowIndex();
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    /** Moves offset months from the current page. */
    public void a(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }

    /** addOnPageChangeListener. */
    public void a(final OnPageChangeListener listener) {
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.a(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.a(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.b(state);
            }
        });
    }
}
