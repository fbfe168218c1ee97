/*
 * Binds the seven row views that ChannelContentAdapter.ViewHelper uses, and releases them again.
 * inject looks up each resource id through the Finder on the source object. It fails fast with an
 * IllegalStateException when any one is absent, then casts the view to the field's widget type.
 * reset nulls every field.
 */
package cn.com.en8848.ui.base.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class ChannelContentAdapter$ViewHelper$$ViewInjector {
  /**
   * The source is the inflated row passed to ButterKnife.inject from the ViewHelper constructor.
   * Lookups run in field order, so the first missing id stops the binding and leaves the later
   * fields unset.
   */
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.base.adapter.ChannelContentAdapter.ViewHelper target, Object source) {
    View view;
    view = finder.findById(source, R.id.iv_down);
    if (view == null) {
      // Each view is required, so a layout without this id fails here when the row is bound rather
      // than later as a NullPointerException in getView.
      throw new IllegalStateException("Required view with id '2131558665' for field 'down' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is unchecked at compile time: a view of another class under this id throws
    // ClassCastException here.
    target.down = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558511' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (android.widget.TextView) view;
    view = finder.findById(source, R.id.pb_loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558716' for field 'loading' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.loading = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.wait_for_download);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558928' for field 'status' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.status = (android.widget.TextView) view;
    view = finder.findById(source, R.id.iv_iconr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558550' for field 'iconR' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.iconR = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.iv_iconl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558551' for field 'iconL' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.iconL = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.tv_desc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558548' for field 'desc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.desc = (android.widget.TextView) view;
  }

  /**
   * Clears every reference set by inject, so a dropped holder no longer keeps its row views
   * reachable.
   */
  public static void reset(cn.com.en8848.ui.base.adapter.ChannelContentAdapter.ViewHelper target) {
    target.down = null;
    target.title = null;
    target.loading = null;
    target.status = null;
    target.iconR = null;
    target.iconL = null;
    target.desc = null;
  }
}
