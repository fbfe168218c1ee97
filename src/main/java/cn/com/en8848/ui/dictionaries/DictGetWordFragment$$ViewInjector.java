/*
 * Binds the views of a DictGetWordFragment layout to that fragment's fields, and wires two click
 * handlers. inject looks up each id on source through the supplied finder. If any view is absent
 * it throws IllegalStateException; otherwise it casts the view to the field's type and stores it
 * on target. Clicks on the clean and get-word buttons are forwarded to onCleanAction and
 * onGetWord. inject needs the layout to exist in source before the fragment uses these fields, and
 * reset clears the same five fields again.
 */
package cn.com.en8848.ui.dictionaries;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.base.widget.PullRefreshListView;

public class DictGetWordFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.dictionaries.DictGetWordFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.keyword);
    // A missing view is an error, not skipped; fields already assigned before the throw keep their
    // values.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558587' for field 'mKeyword' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mKeyword = (EditText) view;
    view = finder.findById(source, R.id.btn_clean);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558588' for field 'mClean' and method 'onCleanAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mClean = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onCleanAction();
        }
      });
    view = finder.findById(source, R.id.btn_getword);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558589' for field 'mGetword' and method 'onGetWord' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mGetword = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onGetWord();
        }
      });
    view = finder.findById(source, R.id.loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558699' for field 'mLoading' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLoading = (ProgressBar) view;
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558529' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mListView = (PullRefreshListView) view;
  }

  /**
   * Nulls exactly the five fields inject assigns; the click listeners set on the buttons are not
   * removed here.
   */
  public static void reset(cn.com.en8848.ui.dictionaries.DictGetWordFragment target) {
    target.mKeyword = null;
    target.mClean = null;
    target.mGetword = null;
    target.mLoading = null;
    target.mListView = null;
  }
}
