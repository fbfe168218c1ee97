/*
 * Attaches FindCodeActivityOne's views to its fields. inject looks up the back image, title,
 * action text, phone input and next button by resource id via the Finder, and throws
 * IllegalStateException on the first one missing. It binds the back image to closeActivity and the
 * next button to validateAndNext. reset nulls the five fields.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class FindCodeActivityOne$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.activity.FindCodeActivityOne target, Object source) {
    View view;
    // Because lookups stop at the first missing view, a failure part-way leaves only the earlier
    // fields set and no next-button handler installed.
    view = finder.findById(source, R.id.iv_back);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doFinish' was not found. If this view is optional add '@Optional' annotation.");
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
      throw new IllegalStateException("Required view with id '2131755380' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTitle = (TextView) view;
    view = finder.findById(source, R.id.tv_action);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755794' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    // tv_action is bound as tvRight here, and initViews removes it from the layout with GONE.
    target.tvRight = (TextView) view;
    view = finder.findById(source, R.id.et_phone);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755261' for field 'mPhone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.etPhone = (EditText) view;
    view = finder.findById(source, R.id.btn_next);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755250' for field 'mBtnNext' and method 'doNext' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnNext = (Button) view;
    // Taps on the next button are routed to validateAndNext, which checks the phone number before
    // moving on.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.validateAndNext();
        }
      });
  }

  public static void reset(cn.com.en8848.ui.activity.FindCodeActivityOne target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etPhone = null;
    target.btnNext = null;
  }
}
