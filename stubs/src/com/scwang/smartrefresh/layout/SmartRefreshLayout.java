// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): wraps one content view;
// pulling it down past its top fires the refresh listener, pulling it up past its end fires load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private boolean enableRefresh = true;
    private final int slop;
    private float downY;
    private int pull; // 1 down (refresh), -1 up (load more), 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        return this;
    }

    /** setOnRefreshLoadmoreListener. */
    public SmartRefreshLayout a(OnRefreshLoadmoreListener listener) {
        return setOnRefreshLoadmoreListener(listener);
    }

    /** setEnableAutoLoadmore: accepted; load-more here always needs a pull. */
    public SmartRefreshLayout a(boolean enable) {
        return this;
    }

    /** setEnableRefresh. */
    public SmartRefreshLayout b(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    /** finishRefresh. */
    @Override
    public SmartRefreshLayout l() {
        // Empty here, as nothing stays open after a refresh fires; in the library, finishRefresh
        // closes the refreshing header.
        return this;
    }

    /** finishLoadmore. */
    @Override
    public SmartRefreshLayout m() {
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Tracks a gesture; true once it has become a pull the content cannot scroll itself. */
    private boolean track(MotionEvent e) {
        View c = content();
        if (c == null) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pull = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0) {
            float dy = e.getY() - downY;
            if (dy > slop && enableRefresh && !c.canScrollVertically(-1)) pull = 1;
            else if (dy < -slop && !c.canScrollVertically(1)) pull = -1;
        }
        return pull != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        View c = content();
        if (c == null) return false;
        if (!track(e)) return true;
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                c.setTranslationY(pull > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                c.animate().translationY(0).setDuration(200).start();
                // The library fires once its header is pulled past its trigger height and keeps
                // the header open until finishRefresh; here a release fires when half the drag
                // exceeds twice the touch slop (slop 8 px: a drag over 32 px), and the content
                // springs back at once.
                boolean fire = e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) / 2 > 2 * slop;
                int which = pull;
                pull = 0;
                if (fire && refreshListener != null) {
                    if (which > 0) refreshListener.onRefresh(this);
                    else if (refreshListener instanceof OnRefreshLoadmoreListener) {
                        ((OnRefreshLoadmoreListener) refreshListener).onLoadmore(this);
                    }
                }
                break;
        }
        return true;
    }
}
