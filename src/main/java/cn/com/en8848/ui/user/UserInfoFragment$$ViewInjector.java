/*
 * Looks up each view that UserInfoFragment needs in the given source through the ButterKnife
 * finder, casts it to the field's type and stores it on the fragment. It also attaches click
 * listeners that forward taps to the fragment's action methods. Every lookup is required: the
 * first missing id stops binding with an IllegalStateException, so fields bound before it stay set
 * and later ones stay null. reset clears the stored fields again, while the click listeners stay
 * on the views.
 */
package cn.com.en8848.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

/**
 * Holds only static helpers; the fragment's fields have no access modifier, so code in this
 * package can assign them directly.
 */
public class UserInfoFragment$$ViewInjector {
  /**
   * The finder resolves each id against source, and target receives the results. Lookups run in a
   * fixed order, so when several ids are absent the exception names the first one checked.
   */
  public static void inject(final ButterKnife.Finder finder, final UserInfoFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_tegister_time);
    if (view == null) {
      // A null here means the layout has no view with this id; throwing makes the failure show up
      // at binding time instead of as a NullPointerException later in the fragment.
      throw new IllegalStateException("Required view with id '2131558705' for field 'mRegisterTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRegisterTime = (TextView) view;
    view = finder.findById(source, R.id.tv_history);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558707' for field 'mHistory' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mHistory = (TextView) view;
    view = finder.findById(source, R.id.tv_mark);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558648' for field 'mMark' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mMark = (TextView) view;
    view = finder.findById(source, R.id.tv_down);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558652' for field 'mDown' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDown = (TextView) view;
    view = finder.findById(source, R.id.ly_register_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558703' for field 'mLyRegister' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The row containers stay plain View with no cast, since the fragment only toggles their
    // visibility.
    target.mLyRegister = view;
    view = finder.findById(source, R.id.ly_mark);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558647' for field 'mLyMark' and method 'markAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLyMark = view;
    // The listener captures the final target, so a tap calls markAction on the fragment that was
    // bound, for as long as the view keeps this listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.markAction();
        }
      });
    view = finder.findById(source, R.id.btn_logout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558701' for field 'mLogout' and method 'logoutAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLogout = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.logoutAction();
        }
      });
    view = finder.findById(source, R.id.tv_user_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558629' for field 'mUserName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mUserName = (TextView) view;
    view = finder.findById(source, R.id.btn_rename);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558702' for field 'mBtn' and method 'renameAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.renameAction();
        }
      });
    // This view and the two after it are bound only for clicks: no field receives them, so reset
    // has nothing to clear for them.
    view = finder.findById(source, R.id.iv_user_info);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558628' for method 'onUserInfoAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onUserInfoAction();
        }
      });
    view = finder.findById(source, R.id.ly_down);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558709' for method 'downAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.downAction();
        }
      });
    view = finder.findById(source, R.id.ly_history);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558655' for method 'historyAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.historyAction();
        }
      });
  }

  /**
   * Nulls the nine fields that inject sets; the listeners are not removed and the views themselves
   * are not touched.
   */
  public static void reset(UserInfoFragment target) {
    target.mRegisterTime = null;
    target.mHistory = null;
    target.mMark = null;
    target.mDown = null;
    target.mLyRegister = null;
    target.mLyMark = null;
    target.mLogout = null;
    target.mUserName = null;
    target.mBtn = null;
  }
}
