/*
 * Binds four views of MyMp3DownActivity's layout to its fields through the given ButterKnife
 * finder and makes the back image call goBack; reset nulls those four fields again.
 */
package cn.com.en8848.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class MyMp3DownActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyMp3DownActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.recycle_mp3_down);
        // Every lookup here throws IllegalStateException when its id is missing, so inject stops
        // at the first absent view and the remaining fields stay null.
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.recycle_mp3_down + "' for field 'mRecycleView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mRecycleView = (RecyclerView) view;

        view = finder.findById(source, R.id.iv_back);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.iv_back + "' for field 'mBack' and method 'doback' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mBack = (ImageView) view;
        // The back image's click ends the activity, because goBack just calls finish.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.goBack();
            }
        });

        view = finder.findById(source, R.id.tv_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.tv_title + "' for field 'mtitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The message names mtitle, but the value is stored in the field title, which initViews
        // reads.
        target.title = (TextView) view;

        view = finder.findById(source, R.id.tv_action);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.tv_action + "' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mRight = (TextView) view;
    }

    /**
     * Clears the field references only; the back click listener stays on its view.
     */
    public static void reset(MyMp3DownActivity target) {
        target.mRecycleView = null;
        target.mBack = null;
        target.title = null;
        target.mRight = null;
    }
}
