/*
 * Binds BigDayContentBottomView's inflated layout to its fields and click handlers. inject looks
 * up each required id in source through the ButterKnife finder and throws IllegalStateException as
 * soon as one is absent. It stores the image container in mImgs and routes clicks on the two text
 * views to the target's action methods. reset then clears the stored reference.
 */
package cn.com.en8848.ui.base.view;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class BigDayContentBottomView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BigDayContentBottomView target, Object source) {
    View view;
    view = finder.findById(source, R.id.content_imgs);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.content_imgs + "' for field 'mImgs' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes content_imgs is a ViewGroup in the inflated layout; any other view type
    // under this id throws ClassCastException here.
    target.mImgs = (ViewGroup) view;
    view = finder.findById(source, R.id.tv_today_more_and_more);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_today_more_and_more + "' for method 'todayMoreAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.todayMoreAction();
        }
      });
    view = finder.findById(source, R.id.tv_previous_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_previous_list + "' for method 'previousListAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.previousListAction();
        }
      });
  }

  /**
   * Only mImgs is cleared; the click listeners set by inject stay on their views.
   */
  public static void reset(BigDayContentBottomView target) {
    target.mImgs = null;
  }
}
