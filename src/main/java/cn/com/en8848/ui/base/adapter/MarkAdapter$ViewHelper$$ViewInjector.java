/*
 * Binds the select and type ImageViews and the title TextView of a MarkAdapter.ViewHelper to views
 * found under a source object, and reset nulls all three. A lookup that returns null makes inject
 * throw an IllegalStateException naming the id and field, before any later field is set.
 */
package cn.com.en8848.ui.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MarkAdapter$ViewHelper$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MarkAdapter.ViewHelper target, Object source) {
    View view;
    view = finder.findById(source, 2131558926);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558926' for field 'select' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.select = (ImageView) view;
    view = finder.findById(source, 2131558927);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558927' for field 'type' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.type = (ImageView) view;
    view = finder.findById(source, 2131558511);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558511' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (TextView) view;
  }

  /**
   * reset only clears the helper's fields; the views themselves are left as they are.
   */
  public static void reset(MarkAdapter.ViewHelper target) {
    target.select = null;
    target.type = null;
    target.title = null;
  }
}
