/*
 * Wires FeedBackFragment to its layout: the content and email fields are looked up and assigned,
 * and the submit button gets a click listener that calls onSubmitAction. Each of the three views
 * is required, and reset clears only the two field references, leaving the listener on the button.
 */
package cn.com.en8848.ui.main;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class FeedBackFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedBackFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.et_feed_back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.et_feed_back
        + "' for field 'mEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mEdit = (EditText) view;
    view = finder.findById(source, R.id.et_feed_back_email);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.et_feed_back_email
        + "' for field 'mEdit_email' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mEdit_email = (EditText) view;
    view = finder.findById(source, R.id.btn_submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.btn_submit
        + "' for method 'onSubmitAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The listener captures target directly, so a click runs onSubmitAction on the fragment
    // instance passed to inject.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onSubmitAction();
        }
      });
  }

  public static void reset(FeedBackFragment target) {
    target.mEdit = null;
    target.mEdit_email = null;
  }
}
