/*
 * Binds NoteBookActivity's header and container views from the given source through the
 * ButterKnife finder, stopping with an IllegalStateException when any of them is absent, and
 * clears them again in reset. inject must run after the activity's layout exists and before any
 * code that touches mBack, mTitle, mRight or mContainer.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class NoteBookActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NoteBookActivity target, Object source) {
        // Lookups run in a fixed order, and the first missing id throws, so fields bound before it
        // stay set while later ones stay null.
        View view = finder.findById(source, R.id.iv_back);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mBack = (ImageView) view;
        // The back image is both stored and wired, so that a tap calls doBack on the target that
        // the listener captures as a final reference.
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
        view = finder.findById(source, R.id.tv_action);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755794' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mRight = (TextView) view;
        view = finder.findById(source, R.id.fl_container);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755277' for field 'mContainer' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mContainer = (FrameLayout) view;
    }

    /**
     * Nulls every field that inject set, so the activity no longer holds the views after
     * unbinding; the click listener on the back view is not removed.
     */
    public static void reset(NoteBookActivity target) {
        target.mBack = null;
        target.mTitle = null;
        target.mRight = null;
        target.mContainer = null;
    }
}
