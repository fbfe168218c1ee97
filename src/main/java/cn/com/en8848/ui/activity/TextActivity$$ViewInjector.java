/*
 * Binds TextActivity's views from a layout source. inject looks up the text field, the result
 * label and the count button, stores the first two in the activity's fields and sends button
 * clicks to doCount; reset clears the stored fields.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

/**
 * @desc: 界面布局ViewInjector类
 */
public class TextActivity$$ViewInjector {
  /**
   * Each lookup throws IllegalStateException when its id is missing, so a layout without any one
   * of the three views fails at binding time rather than on first use.
   */
  public static void inject(ButterKnife.Finder finder, final TextActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.et_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755324" + "' for field 'mEtText' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.mEtText = (EditText)view;
    }
    view = finder.findById(source, R.id.tv_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755325" + "' for field 'mResult' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.mResult = (TextView)view;
    }
    view = finder.findById(source, R.id.btn_count);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755326" + "' for method 'doCount' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      view.setOnClickListener(
              new View.OnClickListener() {
                @Override public void onClick(View p0) {
                  target.doCount();
                }
              });
    }
  }
  /**
   * The button's listener is not removed here; only the two field references are dropped.
   */
  public static void reset(TextActivity target) {
    target.mEtText = null;
    target.mResult = null;
  }
}
