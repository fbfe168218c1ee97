/*
 * Binds the three BookView cells of a BookItem to its fields by resource id, and can clear them
 * again. inject throws IllegalStateException naming the field when an id is missing from source.
 * reset nulls all three fields.
 */
package cn.com.en8848.ui.base.view.cell;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class BookItem$$ViewInjector {
  /**
   * A view under one of these ids that is not a BookView throws ClassCastException at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.base.view.cell.BookItem target, Object source) {
    View view;
    view = finder.findById(source, R.id.view_book_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558923' for field 'mBook1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBook1 = (cn.com.en8848.ui.base.view.BookView) view;
    view = finder.findById(source, R.id.view_book_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558924' for field 'mBook2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBook2 = (cn.com.en8848.ui.base.view.BookView) view;
    view = finder.findById(source, R.id.view_book_3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558925' for field 'mBook3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBook3 = (cn.com.en8848.ui.base.view.BookView) view;
  }

  /**
   * Clearing these fields leaves the item's click handling and setData without cells until inject
   * runs again.
   */
  public static void reset(cn.com.en8848.ui.base.view.cell.BookItem target) {
    target.mBook1 = null;
    target.mBook2 = null;
    target.mBook3 = null;
  }
}
