/*
 * Replaces LinearLayoutManager's smooth scroll with a LinearSmoothScroller whose time per pixel is
 * speedFactor divided by screen density. The scroll direction still comes from this manager.
 */
package cn.com.en8848.ui.widget.views;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 自定义RecyclerView的LayoutManger
 * 使其能够通过smoothScrollToPosition控制滚动速度
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    //定义滑动速度
    private float speedFactor = 0.03f;
    private Context mContext;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    // 此时 对象(目标项)相对于RecyclerView顶部的方向
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // The direction toward the target comes from LinearLayoutManager, so
                        // orientation and reverse layout are respected.
                        return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Returns milliseconds per pixel. At density 2.0 that is 0.03 / 2 = 0.015,
                        // so a 2000-pixel scroll takes about 30 ms, and a larger speedFactor slows
                        // scrolling.
                        return speedFactor / displayMetrics.density;
                    }
                };

        // 设置将要到达的位置
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
