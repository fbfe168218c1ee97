/*
 * Looks up three views of the point-read text layout in source through the finder, casts each to
 * its widget type and stores it in the matching PointReadTextFragment field. It fails fast with
 * IllegalStateException naming the id when a view is absent. The failure-tip view also gets a
 * click listener that reruns the timing-file download, and reset clears the three fields again so
 * they are null after teardown.
 */
package cn.com.en8848.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

// Generated code from Butter Knife. Do not modify!
public class PointReadTextFragment$$ViewInjector {
    /**
     * target is final because the anonymous click listener captures it; if a later view is
     * missing, the exception comes after the earlier fields were already assigned.
     */
    public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.fragment.PointReadTextFragment target, Object source) {
        View view;
        view = finder.findById(source, R.id.recyview_text_read);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.recyview_text_read + "' for field 'mRecycleView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.recyclerView = (RecyclerView) view;
        view = finder.findById(source, R.id.request_failure);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.request_failure + "' for field 'failuerTips' and method 'doReuest' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.failureTips = (TextView) view;
        // Tapping the failure tip calls retryDownload, which hides the tip, shows the progress bar
        // and requests the file again.
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(View p0) {
                    target.retryDownload();
                }
            });
        view = finder.findById(source, R.id.progressbar_point_read);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.progressbar_point_read + "' for field 'mProgressbar' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.progressBar = (CircleProgressBar) view;
    }

    public static void reset(cn.com.en8848.ui.fragment.PointReadTextFragment target) {
        target.recyclerView = null;
        target.failureTips = null;
        target.progressBar = null;
    }
}
