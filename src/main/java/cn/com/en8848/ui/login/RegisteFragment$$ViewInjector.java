/*
 * Binds RegisteFragment's views. inject looks up three required views by id and stores them in
 * mUsername, mPassword and mRight, then wires one more view's clicks to onRegistAction, throwing
 * IllegalStateException at the first id not found. reset nulls the three stored fields. The
 * clickable view is never stored, so there is nothing of it to clear.
 */
package cn.com.en8848.ui.login;

import android.view.View;

import butterknife.ButterKnife;

public class RegisteFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.login.RegisteFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131558621);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558621' for field 'mUsername' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mUsername = (android.widget.EditText) view;
    view = finder.findById(source, 2131558622);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558622' for field 'mPassword' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPassword = (android.widget.EditText) view;
    view = finder.findById(source, 2131558748);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558748' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRight = (android.widget.TextView) view;
    view = finder.findById(source, 2131558624);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558624' for method 'onRegistAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The listener captures the final target and ignores the clicked view, calling onRegistAction
    // on every click.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onRegistAction();
        }
      });
  }

  public static void reset(cn.com.en8848.ui.login.RegisteFragment target) {
    target.mUsername = null;
    target.mPassword = null;
    target.mRight = null;
  }
}
