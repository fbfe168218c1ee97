/*
 * A vertical wheel picker built on ScrollView. setItems fills a LinearLayout with fixed-height
 * rows, adds offset blank rows above and below, and sizes the view to 2*offset+1 rows so the
 * middle row marks the selection. After a finger lifts, scrollChecker polls every 50 ms until the
 * scroll position stops changing, then snaps to the nearest row and reports it through the
 * listener. setOffset must be called before setItems, because the blank rows are built from it.
 */
package cn.com.en8848.ui.widget.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.en8848.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下各留 offset 行，中间一行为选中项；停止滚动后对齐到最近一项并回调 onSelected。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout container;
    private final int itemHeight;
    private List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex;
    /**
     * The value -1 never matches a real scroll position, so the first check after a touch always
     * waits one more round.
     */
    private int lastScrollY = -1;
    private OnWheelViewListener listener;

    private final Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            // Rounds to the nearest row and clamps to the list: with 120px rows, scrollY 190 gives
            // 1.58, which rounds to row 2.
            int index = Math.max(0, Math.min(items.size() - 1, Math.round(getScrollY() / (float) itemHeight)));
            smoothScrollTo(0, index * itemHeight);
            select(index);
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items = new ArrayList<>(list);
        container.removeAllViews();
        // Each child's index is its item index plus offset, which updateColors uses to find the
        // selected row.
        for (int i = -offset; i < items.size() + offset; i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(18);
            tv.setText(i >= 0 && i < items.size() ? items.get(i) : "");
            container.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // Changes the existing layout params in place, so the view must already have them, as it
        // does when inflated from XML.
        getLayoutParams().height = itemHeight * (offset * 2 + 1);
        setSeletion(selectedIndex);
    }

    /** 选中第 position 项（0 起），滚到它 */
    public void setSeletion(final int position) {
        selectedIndex = position;
        updateColors();
        // Posted so the scroll runs after layout, once the rows have height and a scroll range
        // exists.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        selectedIndex = index;
        updateColors();
        // The bounds check matters for an empty list, where the clamp in scrollChecker still
        // yields index 0.
        if (listener != null && index < items.size()) {
            listener.onSelected(index, items.get(index));
        }
    }

    private void updateColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selectedIndex + offset ? getResources().getColor(R.color.global_bg) : Color.GRAY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = -1;
            postDelayed(scrollChecker, 50);
        }
        return super.onTouchEvent(ev);
    }
}
