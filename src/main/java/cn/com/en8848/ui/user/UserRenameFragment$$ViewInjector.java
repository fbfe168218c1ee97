/*
 * Binds UserRenameFragment's name field and its two buttons from the given source through the
 * ButterKnife finder, throwing IllegalStateException when any id is absent. It connects the
 * buttons' taps to onCleanAction and updataAction; reset clears the three fields.
 */
package cn.com.en8848.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class UserRenameFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final UserRenameFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.ed_re_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558711' for field 'mName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mName = (EditText) view;
    view = finder.findById(source, R.id.btn_clean);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558588' for field 'mClear' and method 'onCleanAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mClear = (Button) view;
    // Each button is both stored and given a listener, so the fragment can toggle mClear's
    // visibility while taps still reach its handlers.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onCleanAction();
        }
      });
    view = finder.findById(source, R.id.btn_updata_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558712' for field 'mReup' and method 'updataAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mReup = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.updataAction();
        }
      });
  }

  /**
   * Clears only the field references; the listeners set by inject stay on the buttons.
   */
  public static void reset(UserRenameFragment target) {
    target.mName = null;
    target.mClear = null;
    target.mReup = null;
  }
}
