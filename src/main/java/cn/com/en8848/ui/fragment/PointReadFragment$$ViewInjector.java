/*
 * Binds the views of PointReadFragment's layout into its fields and wires the retry click. inject
 * finds each of seven ids under source, throws if any is missing, and casts it into the matching
 * field; the failure-tips view also gets a listener that calls retryRequest. reset nulls the same
 * seven fields.
 */
package cn.com.en8848.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.widget.views.PointReadImageView;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class PointReadFragment$$ViewInjector {
  /**
   * Lookups run in a fixed order and stop at the first missing view, so fields assigned before
   * that point stay set. target is final so the anonymous listener below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.fragment.PointReadFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.iv_point_page);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755537' for field 'mImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each cast assumes the layout declares the view with a compatible class; a mismatch throws
    // ClassCastException here, during binding.
    target.imageView = (ImageView) view;
    view = finder.findById(source, R.id.point_top_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755538' for field 'mTopView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topView = (PointReadImageView) view;
    view = finder.findById(source, R.id.tv_translate);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755540' for field 'mTranslate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.translateView = (TextView) view;
    view = finder.findById(source, R.id.tv_translate_en);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755539' for field 'mTranslateEn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.translateEnView = (TextView) view;
    view = finder.findById(source, R.id.fl_point);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755536' for field 'mFramelayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.frameLayout = (FrameLayout) view;
    view = finder.findById(source, R.id.progressbar_point_read);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755541' for field 'mProgressbar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.progressBar = (CircleProgressBar) view;
    view = finder.findById(source, R.id.request_failure);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755298' for field 'failuerTips' and method 'doRequestAgain' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.failureTips = (TextView) view;
    // The listener holds target directly, so a click still reaches the fragment's retryRequest
    // even after reset has nulled its fields.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.retryRequest();
        }
      });
  }

  /**
   * Clears exactly the fields inject sets. The click listener stays attached to the view itself.
   */
  public static void reset(cn.com.en8848.ui.fragment.PointReadFragment target) {
    target.imageView = null;
    target.topView = null;
    target.translateView = null;
    target.translateEnView = null;
    target.frameLayout = null;
    target.progressBar = null;
    target.failureTips = null;
  }
}
