/*
 * Fills the select, type and title fields of a BrowserHistoryAdapter.ViewHelper with views found
 * in source by id. It throws IllegalStateException as soon as one is missing, and reset sets all
 * three back to null.
 */
package cn.com.en8848.ui.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class BrowserHistoryAdapter$ViewHelper$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BrowserHistoryAdapter.ViewHelper target, Object source) {
    View view;
    view = finder.findById(source, R.id.iv_select);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558926' for field 'select' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The casts follow the field types, so a view of another class under that id fails here with
    // ClassCastException.
    target.select = (ImageView) view;
    view = finder.findById(source, R.id.iv_type);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558927' for field 'type' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.type = (ImageView) view;
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558511' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (TextView) view;
  }

  /**
   * Drops the view references held by the helper.
   */
  public static void reset(BrowserHistoryAdapter.ViewHelper target) {
    target.select = null;
    target.type = null;
    target.title = null;
  }
}
