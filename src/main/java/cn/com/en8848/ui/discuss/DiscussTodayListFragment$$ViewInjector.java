/*
 * Looks up each view the discussion list fragment needs in the source, casts it to the field's
 * type and stores it, then attaches click listeners for sending and logging in. Any missing view
 * throws IllegalStateException naming its field, so inject either fills every field or stops at
 * the first absent view. reset nulls all eight fields that inject sets.
 */
package cn.com.en8848.ui.discuss;

import android.view.View;

import butterknife.ButterKnife;

public class DiscussTodayListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.discuss.DiscussTodayListFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131558530);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558530' for field 'mDefView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDefView = (cn.com.en8848.ui.base.widget.DefaultView) view;
    view = finder.findById(source, 2131558529);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558529' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mListView = (cn.com.en8848.ui.base.widget.PullRefreshListView) view;
    // A single lookup fills both mTitle and mTwotitle, so both fields refer to the same TextView.
    // Text set through either field changes that one view.
    view = finder.findById(source, 2131558748);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558748' for field 'mTitle' and field 'mTwotitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTitle = (android.widget.TextView) view;
    target.mTwotitle = (android.widget.TextView) view;
    view = finder.findById(source, 2131558609);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558609' for field 'mDiscusscontent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDiscusscontent = (android.widget.EditText) view;
    view = finder.findById(source, 2131558610);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558610' for field 'mSend' and method 'sendAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSend = (android.widget.Button) view;
    // Send-button clicks call sendAction, which checks login before submitting anything.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.sendAction();
        }
      });
    view = finder.findById(source, 2131558607);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558607' for field 'mUnlogin' and method 'loginAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mUnlogin = (android.widget.LinearLayout) view;
    // The whole not-logged-in layout is clickable and runs loginAction, which opens the login
    // screen.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.loginAction();
        }
      });
    view = finder.findById(source, 2131558608);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558608' for field 'mRelogin' was not found. If this view is optional add '@Optional' annotation.");
    }
    // mRelogin gets no listener; the fragment only toggles its visibility in updataUI.
    target.mRelogin = (android.widget.LinearLayout) view;
  }

  /**
   * reset must clear the same fields inject fills, both title fields included, so that no view
   * outlives the fragment's view.
   */
  public static void reset(cn.com.en8848.ui.discuss.DiscussTodayListFragment target) {
    target.mDefView = null;
    target.mListView = null;
    target.mTitle = null;
    target.mTwotitle = null;
    target.mDiscusscontent = null;
    target.mSend = null;
    target.mUnlogin = null;
    target.mRelogin = null;
  }
}
