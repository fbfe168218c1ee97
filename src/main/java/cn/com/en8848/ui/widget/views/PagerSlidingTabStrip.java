/*
 * A horizontally scrolling row of page titles bound to a ViewPager. setViewPager builds one
 * TextView per adapter page inside tabsContainer and registers a page-change listener. That
 * listener writes currentPosition and currentOffset, which onDraw reads to place the indicator bar
 * and updateTabStyles reads to color the titles. Tapping a title sets the pager's current item,
 * and the result comes back through the same listener. setShouldExpand and setTextColorResource
 * restyle only the tabs that already exist, while setViewPager reapplies the stored flag and color
 * to the tabs it builds.
 */
package cn.com.en8848.ui.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标题栏：每页一个标题（adapter.getPageTitle），点击切页，当前页下方画指示线，随滑动移动。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Holds one TextView per page in page order, so a child's index equals its page position;
     * onDraw and updateTabStyles rely on this.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int currentPosition;
    /**
     * The fraction, from 0 to 1, of the way from currentPosition toward the next page during a
     * swipe; it is reset to 0 once a page is selected.
     */
    private float currentOffset;
    private int textColor = 0xFF666666;
    private boolean shouldExpand;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ScrollView skips onDraw by default, so without this the indicator would never be
        // drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(textColor);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                currentOffset = 0;
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centres the selected tab: a tab at left 300 and width 100 in a 500-wide
                    // strip gives scrollX 300 - (500 - 100) / 2 = 100.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
                updateTabStyles();
                invalidate();
            }
        });
        // Read before the tabs are built, so the first updateTabStyles highlights the page that is
        // already showing.
        currentPosition = pager.getCurrentItem();
        tabsContainer.removeAllViews();
        // A pager without an adapter yields an empty strip.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab);
        }
        applyExpand();
        updateTabStyles();
    }

    /** 为 true 时各标题平分宽度 */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        applyExpand();
    }

    private void applyExpand() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Expanded tabs get width 0 and weight 1, so they share the width equally; otherwise
            // each tab wraps its title.
            tabsContainer.getChildAt(i).setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setTextColorResource(int resId) {
        textColor = getResources().getColor(resId);
        indicatorPaint.setColor(textColor);
        updateTabStyles();
        invalidate();
    }

    /** 当前页标题用 textColor，其余半透明 */
    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Titles other than the current one keep the RGB of textColor with alpha forced to
            // 0x99, so 0xFF666666 becomes 0x99666666.
            tab.setTextColor(i == currentPosition ? textColor : (textColor & 0x00FFFFFF) | 0x99000000);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Moves both edges toward the next tab: with left 0, next left 200 and offset 0.25, the
        // bar starts at 50. On the last page there is no next child, so the bar stays where it is.
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // The indicator is 2dp tall and sits flush with the bottom edge of the strip.
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }
}
