/*
 * Connects FeedBackActivity's layout to its fields. inject resolves seven views by resource id
 * through the Finder and throws IllegalStateException when a required one is absent. It installs
 * two click handlers: the back image calls closeActivity and the submit button calls
 * submitFeedback. reset sets every bound field back to null so the activity drops its view
 * references.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class FeedBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.activity.FeedBackActivity target, Object source) {
    View view;
    // Lookups happen one at a time in the order shown; the first absent id aborts inject, leaving
    // later fields null and the submit handler uninstalled.
    view = finder.findById(source, R.id.iv_back);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doback' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.closeActivity();
        }
      });
    view = finder.findById(source, R.id.tv_title);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755380' for field 'mtitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTitle = (TextView) view;
    view = finder.findById(source, R.id.tv_action);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755794' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The tv_action view is stored in tvRight on this screen, and initViews later hides it.
    target.tvRight = (TextView) view;
    view = finder.findById(source, R.id.et_feed_back);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755527' for field 'mTextFeedback' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.etFeedback = (EditText) view;
    view = finder.findById(source, R.id.et_feed_back_phone);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755528' for field 'mPhone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.etPhone = (EditText) view;
    view = finder.findById(source, R.id.btn_submit);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755529' for field 'mBtnFeedBack' and method 'doFeedBack' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmit = (Button) view;
    // Taps on the submit button go straight to submitFeedback; no input checks happen here, since
    // that method does them.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.submitFeedback();
        }
      });
    // The hint label comes from the textView id, and initViews fills it with text that includes
    // the app name.
    view = finder.findById(source, R.id.textView);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755525' for field 'mHint' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvHint = (TextView) view;
  }

  public static void reset(cn.com.en8848.ui.activity.FeedBackActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etFeedback = null;
    target.etPhone = null;
    target.btnSubmit = null;
    target.tvHint = null;
  }
}
