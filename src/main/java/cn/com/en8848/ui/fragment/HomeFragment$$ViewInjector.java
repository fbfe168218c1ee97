/*
 * Binds seven views from a HomeFragment layout into the fragment's package-visible fields, and
 * unbinds them again. inject looks up each id through the supplied finder on the source object. It
 * throws an IllegalStateException as soon as one is missing, and otherwise casts the view to the
 * field's widget type. reset nulls the same seven fields, so it belongs in view teardown, before
 * inject binds a fresh view tree.
 */
package cn.com.en8848.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class HomeFragment$$ViewInjector {
  /**
   * One local is reused for every lookup, and nothing is undone on failure. If a later id is
   * missing, the fields assigned before it stay bound when the exception propagates.
   */
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.iv_back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBack = (ImageView) view;

    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755380' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTitle = (TextView) view;

    view = finder.findById(source, R.id.tv_action);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755794' for field 'mChangeBook' and method 'selectBookType' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mChangeBook = (TextView) view;
    // The anonymous listener captures target, which is why the parameter is final. Every tap on
    // the action text calls selectBookType, and that method opens the grade selection activity.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectBookType();
        }
      });

    view = finder.findById(source, R.id.unit_list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755533' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mListView = (ListView) view;

    view = finder.findById(source, R.id.tv_book_grade);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755320' for field 'mGrade' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mGrade = (TextView) view;

    view = finder.findById(source, R.id.tv_book_version);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755321' for field 'mVersion' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mVersion = (TextView) view;

    view = finder.findById(source, R.id.iv_book_bg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755319' for field 'mBookBg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBookBg = (ImageView) view;
  }

  /**
   * Only the fields are cleared. The click listener set during inject stays attached to the action
   * view itself.
   */
  public static void reset(HomeFragment target) {
    target.mBack = null;
    target.mTitle = null;
    target.mChangeBook = null;
    target.mListView = null;
    target.mGrade = null;
    target.mVersion = null;
    target.mBookBg = null;
  }
}
