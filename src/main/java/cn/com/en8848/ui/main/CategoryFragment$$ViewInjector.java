/*
 * Connects CategoryFragment's views. inject looks up the grid and default-view ids in source and
 * throws IllegalStateException if either is missing. It casts the two views and stores them in
 * gridView and mDefaultView. It then attaches a click listener that calls onSearchAction on a
 * third view. reset nulls both fields so the fragment keeps no references once its views are
 * released.
 */
package cn.com.en8848.ui.main;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.com.en8848.ui.base.widget.DefaultView;

public class CategoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.main.CategoryFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131558563);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558563' for field 'gridView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the view with this id is not a GridView.
    target.gridView = (GridView) view;
    view = finder.findById(source, 2131558530);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558530' for field 'mDefaultView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDefaultView = (DefaultView) view;
    view = finder.findById(source, 2131558562);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558562' for method 'onSearchAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onSearchAction();
        }
      }
    );
  }

  public static void reset(cn.com.en8848.ui.main.CategoryFragment target) {
    target.gridView = null;
    target.mDefaultView = null;
  }
}
