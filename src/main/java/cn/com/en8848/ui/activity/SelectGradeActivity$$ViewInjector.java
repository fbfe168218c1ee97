/*
 * Binds SelectGradeActivity's four views from a layout source: inject finds each id through the
 * finder, stores the cast view in the activity's package-private field and wires the back button
 * to goBack; reset nulls the same four fields.
 */
package cn.com.en8848.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class SelectGradeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.activity.SelectGradeActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.listview_select_book);
    // A missing id throws IllegalStateException at once, so inject never leaves a required field
    // null; a view of another widget class fails at the cast instead.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755220' for field 'mRecycleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recycleView = (RecyclerView) view;
    view = finder.findById(source, R.id.iv_back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backButton = (ImageView) view;
    // target is final so this anonymous listener can capture it; the clicked view p0 is ignored.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.goBack();
        }
      });
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755380' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleView = (TextView) view;
    view = finder.findById(source, R.id.tv_action);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755794' for field 'mAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.actionView = (TextView) view;
  }

  /**
   * Clears the fields only: the back button keeps its listener, which still holds target.
   */
  public static void reset(cn.com.en8848.ui.activity.SelectGradeActivity target) {
    target.recycleView = null;
    target.backButton = null;
    target.titleView = null;
    target.actionView = null;
  }
}
