/*
 * Binds TiantiActivity's header, tab strip, pager and average-score label from a layout source,
 * and sends clicks on the back image to onViewClicked; reset later clears every bound field.
 */
package cn.com.en8848.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.widget.views.PagerSlidingTabStrip;

/**
 * @desc: 界面布局ViewInjector类
 */
public class TiantiActivity$$ViewInjector {
  /**
   * Views are looked up in a fixed order, and the first missing id aborts with
   * IllegalStateException; fields bound before it stay set and the rest stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final TiantiActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.iv_back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755793" + "' for field 'ivBack' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      // The back image is both stored and given the click listener, so the field and the handler
      // refer to the same view.
      target.ivBack = (ImageView)view;
      view.setOnClickListener(
              new View.OnClickListener() {
                @Override public void onClick(View p0) {
                  target.onViewClicked();
                }
              });
    }
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755380" + "' for field 'tvTitle' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.tvTitle = (TextView)view;
    }
    view = finder.findById(source, R.id.tv_action);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755794" + "' for field 'tvAction' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.tvAction = (TextView)view;
    }
    // The indicator and pager are cast to their concrete types; a layout that puts another view
    // type under these ids fails here with ClassCastException.
    view = finder.findById(source, R.id.indicator);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755273" + "' for field 'mIndicator' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.mIndicator = (PagerSlidingTabStrip)view;
    }
    view = finder.findById(source, R.id.pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755272" + "' for field 'mPager' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.mPager = (ViewPager)view;
    }
    view = finder.findById(source, R.id.tv_pingjun);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755592" + "' for field 'avg' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.avg = (TextView)view;
    }
  }
  /**
   * Clears all six fields assigned by inject; the click listener stays on the back image's view.
   */
  public static void reset(TiantiActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAction = null;
    target.mIndicator = null;
    target.mPager = null;
    target.avg = null;
  }
}
