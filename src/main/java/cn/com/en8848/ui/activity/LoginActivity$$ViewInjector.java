/*
 * Binds LoginActivity's views from a layout source through a ButterKnife finder and sends their
 * clicks to the activity's handlers. inject looks up six views into package-visible fields of the
 * activity. It also looks up the login button, which gets only a click listener. reset nulls those
 * six fields again. Lookups run in a fixed order, and the first missing view throws
 * IllegalStateException, so fields assigned before it stay set.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class LoginActivity$$ViewInjector {
  /**
   * target is final because each anonymous listener captures it, so every listener holds the
   * activity for as long as its view keeps it. source goes to finder.findById unchanged, and the
   * finder decides how ids are resolved against it.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_left);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755714' for field 'mCancle' and method 'doCancle' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout declares tv_left as a TextView or a subclass; any other widget
    // type fails here with ClassCastException.
    target.cancelText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
         public void onClick(View v) {
          target.onCancelClick();
        }
      });
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755380' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleText = (TextView) view;
    view = finder.findById(source, R.id.tv_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755715' for field 'mRight' and method 'rightRegister' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.registerText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
         public void onClick(View v) {
          target.onRegisterClick();
        }
      });
    view = finder.findById(source, R.id.et_username);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755260' for field 'mUserName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userNameEdit = (EditText) view;
    view = finder.findById(source, R.id.et_password);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755274' for field 'mpassWord' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.passwordEdit = (EditText) view;
    view = finder.findById(source, R.id.tv_forget_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755276' for field 'mGetCode' and method 'doGetCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.forgetCodeText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
         public void onClick(View v) {
          target.onForgetCodeClick();
        }
      });
    // The login button is looked up only to attach the listener below, so no field receives it and
    // reset has nothing to clear for it.
    view = finder.findById(source, R.id.btn_login);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755275' for method 'login' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
         public void onClick(View v) {
          target.onLoginClick();
        }
      });
  }

  /**
   * Nulls exactly the six fields that inject assigned; the click listeners stay on their views.
   */
  public static void reset(LoginActivity target) {
    target.cancelText = null;
    target.titleText = null;
    target.registerText = null;
    target.userNameEdit = null;
    target.passwordEdit = null;
    target.forgetCodeText = null;
  }
}
