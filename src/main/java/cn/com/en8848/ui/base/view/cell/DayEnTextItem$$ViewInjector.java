/*
 * Binds the title and summary TextViews of a DayEnTextItem to its fields by resource id, and can
 * clear them again. inject throws IllegalStateException naming the field when an id is missing.
 * reset nulls both fields.
 */
package cn.com.en8848.ui.base.view.cell;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class DayEnTextItem$$ViewInjector {
  /**
   * A view under either id that is not a TextView throws ClassCastException at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.base.view.cell.DayEnTextItem target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558511' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tv_desc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558548' for field 'mDesc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDesc = (android.widget.TextView) view;
  }

  public static void reset(cn.com.en8848.ui.base.view.cell.DayEnTextItem target) {
    target.mTitle = null;
    target.mDesc = null;
  }
}
