/*
 * Binds PerfectContentActivity's header, list, progress spinner and failure label from the source
 * through the ButterKnife finder, and wires two click actions: the back image calls doBack and the
 * failure label calls doRequestAgain. Every view is required, so the first missing id throws
 * IllegalStateException and leaves later fields unset. reset nulls the six fields afterwards.
 */
package cn.com.en8848.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class PerfectContentActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PerfectContentActivity target, Object source) {
        View view = finder.findById(source, R.id.iv_back);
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
        view = finder.findById(source, R.id.tv_action);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755794' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mRight = (TextView) view;
        // The failure label doubles as a retry button; its listener calls doRequestAgain, which
        // hides the label, shows the spinner and requests the list again.
        view = finder.findById(source, R.id.request_failure);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755298' for field 'mRequestFailure' and method 'doRequestAgain' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mRequestFailure = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.doRequestAgain();
            }
        });
        view = finder.findById(source, R.id.recy_perfect);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755297' for field 'mRecy' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The list view that showRecommendList fills with a new adapter and layout manager.
        target.mRecy = (RecyclerView) view;
        view = finder.findById(source, R.id.progressbar);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755299' for field 'mProgressbar' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mProgressbar = (CircleProgressBar) view;
    }

    /**
     * Clears the six view fields; the activity's show and hide helpers check for null, so they do
     * nothing once this has run. The listeners stay attached to the views.
     */
    public static void reset(PerfectContentActivity target) {
        target.mBack = null;
        target.mTitle = null;
        target.mRight = null;
        target.mRequestFailure = null;
        target.mRecy = null;
        target.mProgressbar = null;
    }
}
