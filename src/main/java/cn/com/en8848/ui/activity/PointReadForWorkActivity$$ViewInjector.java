/*
 * Binds PointReadForWorkActivity's two floating buttons, its fragment container and its header
 * from the source through the ButterKnife finder, and wires the back image to doBack. Every view
 * is required: the first missing id throws IllegalStateException, and fields bound before it are
 * already assigned. reset nulls the five fields.
 */
package cn.com.en8848.ui.activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class PointReadForWorkActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PointReadForWorkActivity target, Object source) {
        View view = finder.findById(source, R.id.fab_above);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755301' for field 'mFabAbove' was not found. If this view is optional add '@Optional' annotation.");
        }
        // mFabAbove is cast to ImageView, so the layout view with this id must be an ImageView or
        // a subclass, or the cast throws ClassCastException.
        target.mFabAbove = (ImageView) view;
        view = finder.findById(source, R.id.fab);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755300' for field 'mFab' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The main floating button is only bound here; the activity attaches its own click
        // listener to it in initListeners.
        target.mFab = (FloatingActionButton) view;
        view = finder.findById(source, R.id.fl_container);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755277' for field 'mContainer' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mContainer = (FrameLayout) view;
        view = finder.findById(source, R.id.iv_back);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mBack = (ImageView) view;
        // A tap on the back image calls doBack on the captured target, which finishes the
        // activity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.doBack();
            }
        });
        view = finder.findById(source, R.id.tv_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755380' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mTitle = (TextView) view;
    }

    /**
     * Nulls the five bound fields; the click listener on the back view stays attached.
     */
    public static void reset(PointReadForWorkActivity target) {
        target.mFabAbove = null;
        target.mFab = null;
        target.mContainer = null;
        target.mBack = null;
        target.mTitle = null;
    }
}
