/*
 * Binds the title text and divider view that ChannelMenuAdapter.ViewHelper uses. inject throws an
 * IllegalStateException if either id is missing from the row, and reset nulls both fields.
 */
package cn.com.en8848.ui.base.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class ChannelMenuAdapter$ViewHelper$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.base.adapter.ChannelMenuAdapter.ViewHelper target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558511' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (android.widget.TextView) view;
    view = finder.findById(source, R.id.v_line);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558544' for field 'line' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The field is a plain View, so any widget under this id is accepted.
    target.line = (android.view.View) view;
  }

  public static void reset(cn.com.en8848.ui.base.adapter.ChannelMenuAdapter.ViewHelper target) {
    target.title = null;
    target.line = null;
  }
}
