/*
 * Base for single-fragment pages with swipe-to-go-back. onCreate sets a layout with one container,
 * then reuses the fragment the fragment manager restored there or adds the one from
 * onCreateFragment. It also builds a gesture detector. dispatchTouchEvent feeds every touch to
 * that detector before normal dispatch, and a qualifying fling from the left edge finishes the
 * page unless setSwipeBack(false) was called.
 */
package cn.com.en8848.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.com.en8848.R;
import cn.com.en8848.ui.main.BaseActionBarActivity;

/**
 * 旧版单 Fragment 页面的基类：onCreateFragment 给出的 Fragment 放满整个页面（mFragment）；
 * 从屏幕左边缘向右快速滑动返回，页面里有左右滑动的控件时由 Fragment 用 setSwipeBack(false) 关掉
 */
public abstract class BaseActivity extends BaseActionBarActivity {
    protected Fragment mFragment;
    private boolean mSwipeBack = true;
    private GestureDetector mSwipeDetector;

    protected abstract Fragment onCreateFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        mFragment = getSupportFragmentManager().findFragmentById(R.id.root_container);
        // After recreation the restored fragment is found here, and adding another would stack two
        // copies.
        if (mFragment == null) {
            mFragment = onCreateFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.root_container, mFragment).commit();
        }
        mSwipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Example on a 1080-pixel-wide screen: edge is 216. A fling starting at x 100 and
                // ending at x 500 with 100 pixels of vertical travel passes, since 400 > 216 and
                // 400 > 2 × 100.
                float edge = getResources().getDisplayMetrics().widthPixels / 5f;
                float dx = e1 == null ? 0 : e2.getX() - e1.getX();
                if (mSwipeBack && e1 != null && e1.getX() < edge && dx > edge && dx > 2 * Math.abs(e2.getY() - e1.getY())) {
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    public void setSwipeBack(boolean swipeBack) {
        mSwipeBack = swipeBack;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mSwipeDetector.onTouchEvent(ev);
        // The detector's result is ignored, so child views still receive every event.
        return super.dispatchTouchEvent(ev);
    }
}
