/*
 * Binds WebviewActivity's container layout, back image, title and action text from a layout
 * source, and sends back-image clicks to onViewClicked; reset clears the four stored fields.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

/**
 * @desc: 界面布局ViewInjector类
 */
public class WebviewActivity$$ViewInjector {
  /**
   * The first missing id throws IllegalStateException, so the layout must supply the container as
   * well as the shared header ids.
   */
  public static void inject(ButterKnife.Finder finder, final WebviewActivity target, Object source) {
    View view;
    // The container must be a LinearLayout, because the activity places its web view inside it
    // with LinearLayout parameters.
    view = finder.findById(source, R.id.ll_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755239" + "' for field 'mLinerLayout' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.mLinerLayout = (LinearLayout)view;
    }
    view = finder.findById(source, R.id.iv_back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755793" + "' for field 'ivBack' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      // The back image is kept in ivBack and also wired so that each click calls onViewClicked,
      // which finishes the activity.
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
  }
  /**
   * Only the field references are cleared; the back image keeps its click listener.
   */
  public static void reset(WebviewActivity target) {
    target.mLinerLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAction = null;
  }
}
