/*
 * Binds LoginFragment's views and click handlers. inject looks up each required view by id in
 * source, stores it in the matching fragment field and attaches listeners that forward clicks to
 * the fragment's action methods. reset nulls the stored fields. Lookups run in a fixed order, and
 * the first missing view aborts with IllegalStateException, so fields after it stay unset. inject
 * must run once the view tree exists and before the fields are read.
 */
package cn.com.en8848.ui.login;

import android.view.View;

import butterknife.ButterKnife;

public class LoginFragment$$ViewInjector {
  /**
   * Finder decides how source is searched, so the same binding code works for whatever object
   * holds the views. target is final because the anonymous listeners below capture it.
   */
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.login.LoginFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131558621);
    // Every binding here is required: a null lookup throws instead of leaving a null field or an
    // unbound button behind.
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
    view = finder.findById(source, 2131558625);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558625' for field 'qq' and method 'qqLoginAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.qq = (android.widget.ImageButton) view;
    // The same view both fills the qq field and gets a listener. The clicked view p0 is ignored,
    // since qqLoginAction takes no arguments.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.qqLoginAction();
        }
      });
    view = finder.findById(source, 2131558626);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558626' for field 'weixin' and method 'weixinLoginAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weixin = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.weixinLoginAction();
        }
      });
    view = finder.findById(source, 2131558627);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558627' for field 'weibo' and method 'weiboLoginAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.weibo = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.weiboLoginAction();
        }
      });
    // These last two views are only wired to click handlers and never stored in a field, so reset
    // has nothing to clear for them.
    view = finder.findById(source, 2131558624);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558624' for method 'onRegistAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onRegistAction();
        }
      });
    view = finder.findById(source, 2131558623);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558623' for method 'onLoginAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onLoginAction();
        }
      });
  }

  /**
   * Clears the six stored view fields so target no longer references them. Listeners already set
   * on the views are left in place.
   */
  public static void reset(cn.com.en8848.ui.login.LoginFragment target) {
    target.mUsername = null;
    target.mPassword = null;
    target.mRight = null;
    target.qq = null;
    target.weixin = null;
    target.weibo = null;
  }
}
