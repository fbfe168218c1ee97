/*
 * Binds RegisterActivity's layout views to its fields and click handlers. inject looks up each id
 * in source through the ButterKnife finder and throws IllegalStateException when a lookup returns
 * null. Otherwise it casts the view into the matching field and, for clickable views, installs a
 * listener that calls back into the activity. reset later clears the same eight fields so the
 * activity stops holding view references, while the listeners stay attached to the views.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class RegisterActivity$$ViewInjector {
  /**
   * Each required id is checked in turn, and the first missing one aborts the whole injection with
   * an exception, leaving every field after it unassigned. A view of the wrong class fails its
   * cast with ClassCastException. target is final so the anonymous listeners can capture it, and a
   * click on any wired view runs the named method on that same activity instance.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.et_register_phone);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755708' for field 'mPhone' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.phoneInput = (EditText) view;
    }
    view = finder.findById(source, R.id.et_register_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755709' for field 'mCode' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.codeInput = (EditText) view;
    }
    view = finder.findById(source, R.id.et_register_password);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755711' for field 'mPassWord' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.passwordInput = (EditText) view;
    }
    view = finder.findById(source, R.id.btn_request_register);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755713' for field 'mBtnRegister' and method 'requestRegister' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.registerButton = (Button) view;
      // A click on the register button calls register(), which runs the agreement, password and
      // code checks before any network call.
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View p0) {
            target.register();
          }
        });
    }
    view = finder.findById(source, R.id.btn_send_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755710' for field 'mSendCode' and method 'sendCode' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.sendCodeView = (TextView) view;
      // The send-code text view acts as a button, and its click triggers sendCode(), which
      // validates the phone number and starts the countdown.
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View p0) {
            target.sendCode();
          }
        });
    }
    view = finder.findById(source, R.id.tv_left);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755714' for field 'mCancle' and method 'doCancele' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.cancelView = (TextView) view;
      // tv_left closes the page through cancel().
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View p0) {
            target.cancel();
          }
        });
    }
    view = finder.findById(source, R.id.tv_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755715' for field 'mRight' and method 'login' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.loginView = (TextView) view;
      // tv_right opens the login screen through openLogin(), whose result comes back to the
      // activity's onActivityResult.
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View p0) {
            target.openLogin();
          }
        });
    }
    view = finder.findById(source, R.id.checkbox);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755191' for field 'mCheckBox' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.agreeCheckBox = (CheckBox) view;
    }
    // tv_pricy gets only a click listener and no field, so reset has nothing to clear for it.
    view = finder.findById(source, R.id.tv_pricy);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755712' for method 'showPricy' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View p0) {
            target.openPrivacyPolicy();
          }
        });
    }
  }

  /**
   * Nulls the eight view fields set by inject. Listeners attached to the views are left in place
   * and still reference target.
   */
  public static void reset(RegisterActivity target) {
    target.phoneInput = null;
    target.codeInput = null;
    target.passwordInput = null;
    target.registerButton = null;
    target.sendCodeView = null;
    target.cancelView = null;
    target.loginView = null;
    target.agreeCheckBox = null;
  }
}
