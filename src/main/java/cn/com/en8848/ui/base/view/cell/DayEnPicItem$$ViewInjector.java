/*
 * Binds the four child views of a DayEnPicItem (image, title, left icon and right icon) to its
 * fields by resource id, and can clear them again. inject throws IllegalStateException naming the
 * field when an id is missing from source. reset sets the four fields back to null.
 */
package cn.com.en8848.ui.base.view.cell;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class DayEnPicItem$$ViewInjector {
  /**
   * Lookups run in field order, and the first missing id stops binding there. A view of another
   * class under one of these ids throws ClassCastException at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.base.view.cell.DayEnPicItem target, Object source) {
    View view;
    view = finder.findById(source, R.id.iv_img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558547' for field 'mImg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mImg = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558511' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.iv_iconl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558551' for field 'mIconL' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mIconL = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.iv_iconr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558550' for field 'mIconR' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mIconR = (android.widget.ImageView) view;
  }

  /**
   * After reset, the target's setData would throw NullPointerException until inject runs again.
   */
  public static void reset(cn.com.en8848.ui.base.view.cell.DayEnPicItem target) {
    target.mImg = null;
    target.mTitle = null;
    target.mIconL = null;
    target.mIconR = null;
  }
}
