/*
 * ListView with a pull-down header and a load-more footer. Both are plain TextViews inside wrapper
 * frames, added as non-selectable header and footer. Touch events measure the downward drag while
 * the first item is visible, and releasing past mThreshold runs triggerRefresh, which sets
 * mRefreshing and calls the listener. Load-more fires from a footer click or from an idle scroll
 * that ends at the last position, guarded by mCanLoadMore, mLoadingMore and mRefreshing. Callers
 * must call onRefreshComplete and onLoadMoreComplete to clear those flags, or no further refresh
 * or load-more runs.
 */
package cn.com.en8848.ui.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;

import cn.com.en8848.R;

/**
 * 下拉刷新、上拉加载更多的列表。自带一个刷新头（第一个 header）和一个加载更多的尾（滑到底或点击时加载）。
 * 刷新/加载结束后调用 onRefreshComplete / onLoadMoreComplete
 */
public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface PullRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView mHeader;
    private final TextView mFooter;
    /**
     * Pull distance in pixels needed to release into a refresh: 60dp, for example 120 px at
     * density 2.
     */
    private final int mThreshold;
    private PullRefreshListener mListener;
    /**
     * Boolean fields default to false, so pull-to-refresh stays off until setCanRefresh(true), and
     * the footer stays hidden until load-more is enabled.
     */
    private boolean mCanRefresh;
    private boolean mCanLoadMore;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    /**
     * Y of the touch point where the drag counts from; -1 means no start has been recorded yet
     * because the list was not at its top.
     */
    private float mDownY = -1;
    /**
     * Half the finger's travel since mDownY. It is used as the header's top padding and is
     * compared with mThreshold.
     */
    private int mPull;

    public PullRefreshListView(Context context) {
        this(context, null);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = addLabel(true);
        mFooter = addLabel(false);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        // Registers this listener directly on super so the bottom-of-list check in
        // onScrollStateChanged runs.
        super.setOnScrollListener(this);
    }

    /** 头和尾各包一层，文字隐藏时高度为 0 */
    private TextView addLabel(boolean header) {
        FrameLayout wrap = new FrameLayout(getContext());
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        // The minimum label height is two thirds of the threshold, for example 80 px at density 2.
        label.setMinHeight(mThreshold * 2 / 3);
        label.setTextColor(getResources().getColor(R.color.text_light));
        // A hidden label leaves its wrapper with zero height, so the header and footer take no
        // space until they are shown.
        label.setVisibility(GONE);
        wrap.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        if (header) {
            // Passing false for isSelectable keeps the wrappers from acting as list items; the
            // footer label's own click listener still works.
            addHeaderView(wrap, null, false);
        } else {
            addFooterView(wrap, null, false);
        }
        return label;
    }

    public void setPullRefreshListener(PullRefreshListener listener) {
        mListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        updateFooter();
    }

    /** 直接开始刷新（不用下拉）；showHeader 为 true 时显示“正在刷新” */
    public void triggerRefresh(boolean showHeader) {
        // A refresh never stacks on a running one, and nothing starts without a listener.
        if (mRefreshing || mListener == null) {
            return;
        }
        mRefreshing = true;
        if (showHeader) {
            showHeader("正在刷新...", 0);
            // Scrolls back to the top so the header is visible.
            setSelection(0);
        }
        mListener.onRefresh();
    }

    /** 刷新结束；date 为数据时间，可为 null */
    public void onRefreshComplete(Date date) {
        mRefreshing = false;
        // Only clears the flag and hides the header; the date argument is not read.
        mHeader.setVisibility(GONE);
    }

    public void onLoadMoreComplete() {
        mLoadingMore = false;
        updateFooter();
    }

    private void loadMore() {
        // A load-more waits for any refresh to finish and never runs twice at once.
        if (mCanLoadMore && !mLoadingMore && !mRefreshing && mListener != null) {
            mLoadingMore = true;
            updateFooter();
            mListener.onLoadMore();
        }
    }

    private void updateFooter() {
        mFooter.setVisibility(mCanLoadMore ? VISIBLE : GONE);
        mFooter.setText(mLoadingMore ? "正在加载..." : "点击或上拉加载更多");
    }

    private void showHeader(String text, int pull) {
        mHeader.setText(text);
        mHeader.setPadding(0, pull, 0, 0);
        mHeader.setVisibility(VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When refresh is disabled or already running, no drag is tracked and touches go straight
        // to the normal list handling.
        if (mCanRefresh && !mRefreshing && mListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A drag counts only if it begins while the first item is visible.
                    mDownY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    mPull = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // If the list reaches its top in the middle of a drag, the drag is measured
                    // from this point instead.
                    if (mDownY < 0 && getFirstVisiblePosition() == 0) {
                        mDownY = ev.getY();
                    }
                    // Halving damps the pull. A 300 px finger travel gives mPull 150, which is
                    // over a 120 px threshold, so the header shows the release text.
                    mPull = mDownY < 0 ? 0 : (int) ((ev.getY() - mDownY) / 2);
                    if (mPull > 0) {
                        showHeader(mPull > mThreshold ? "松开刷新" : "下拉刷新", mPull);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDownY = -1;
                    if (mPull > mThreshold) {
                        // Removes the drag padding so the header sits at its normal height while
                        // refreshing.
                        mHeader.setPadding(0, 0, 0, 0);
                        triggerRefresh(true);
                    } else {
                        mHeader.setVisibility(GONE);
                    }
                    mPull = 0;
                    break;
            }
        }
        // The list always receives the event too, so normal scrolling continues alongside the pull
        // tracking.
        return super.onTouchEvent(ev);
    }

    /** 停在列表底部时加载更多 */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer wrappers, so position count-1 is the footer.
        // When scrolling stops with the footer on screen, more items are loaded.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
