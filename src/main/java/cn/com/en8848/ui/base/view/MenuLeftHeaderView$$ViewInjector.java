/*
 * Binds the title text view and two divider views of a MenuLeftHeaderView to its fields. inject
 * looks up each id in source through the finder and throws IllegalStateException naming the field
 * if any id is missing. The dividers are stored as plain Views, so only the title needs a cast.
 * reset clears all three fields.
 */
package cn.com.en8848.ui.base.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class MenuLeftHeaderView$$ViewInjector {
  /**
   * Binding stops at the first missing view, and the fields bound before it keep their values.
   */
  public static void inject(ButterKnife.Finder finder, MenuLeftHeaderView target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.tv_title
        + "' for field 'mTitle' was not found. If this view is optional add '@Optional'"
        + " annotation.");
    }
    target.mTitle = (TextView) view;

    view = finder.findById(source, R.id.header_line_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.header_line_view
        + "' for field 'mHeaderLineView' was not found. If this view is optional add '@Optional'"
        + " annotation.");
    }
    // No cast is needed because the field's type is View itself.
    target.mHeaderLineView = view;

    view = finder.findById(source, R.id.header_bottom_line_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.header_bottom_line_view
        + "' for field 'mBottomLineView' was not found. If this view is optional add '@Optional'"
        + " annotation.");
    }
    target.mBottomLineView = view;
  }

  public static void reset(MenuLeftHeaderView target) {
    target.mTitle = null;
    target.mHeaderLineView = null;
    target.mBottomLineView = null;
  }
}
