/*
 * Binds the translate fragment's keyword input, translation text and clear button to their fields
 * by looking each one up in the source and casting it, then sends clear-button clicks to
 * onCleanAction. reset nulls the same three fields so that the fragment keeps no views after they
 * are released.
 */
package cn.com.en8848.ui.dictionaries;

import android.view.View;

import butterknife.ButterKnife;

public class TranslateTabFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.dictionaries.TranslateTabFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131558587);
    // A missing view throws at once with the field's name. Without this check a null field would
    // be left to fail later.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558587' for field 'mKeyword' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mKeyword = (android.widget.EditText) view;
    view = finder.findById(source, 2131558599);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558599' for field 'mTranslation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTranslation = (android.widget.TextView) view;
    view = finder.findById(source, 2131558588);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558588' for field 'mClean' and method 'onCleanAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mClean = (android.widget.Button) view;
    // The listener captures target, which is why target is final, and calls onCleanAction on each
    // click.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onCleanAction();
        }
      });
  }

  public static void reset(cn.com.en8848.ui.dictionaries.TranslateTabFragment target) {
    target.mKeyword = null;
    target.mTranslation = null;
    target.mClean = null;
  }
}
