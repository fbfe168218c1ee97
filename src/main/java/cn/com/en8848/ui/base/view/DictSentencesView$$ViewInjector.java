/*
 * Binds the three child views that a DictSentencesView needs to its package-private fields, and
 * later clears them. inject looks up each resource id in source through the ButterKnife finder. It
 * throws IllegalStateException naming the field as soon as an id is missing, and casts each view
 * it finds to the field's declared type. reset sets the same three fields back to null.
 */
package cn.com.en8848.ui.base.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class DictSentencesView$$ViewInjector {
  /**
   * Lookups run in field order and stop at the first missing view, so any fields bound before the
   * failure keep their values.
   */
  public static void inject(ButterKnife.Finder finder, DictSentencesView target, Object source) {
    View view;
    view = finder.findById(source, R.id.bt_addword);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.bt_addword
        + "' for field 'mAdd' was not found. If this view is optional add '@Optional'"
        + " annotation.");
    }
    // The cast throws ClassCastException if the layout puts a non-Button view under this id.
    target.mAdd = (Button) view;

    view = finder.findById(source, R.id.tv_words_explain);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.tv_words_explain
        + "' for field 'mTextview' was not found. If this view is optional add '@Optional'"
        + " annotation.");
    }
    target.mTextview = (TextView) view;

    view = finder.findById(source, R.id.tv_words_explain_modle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.tv_words_explain_modle
        + "' for field 'mTv_modle' was not found. If this view is optional add '@Optional'"
        + " annotation.");
    }
    target.mTv_modle = (TextView) view;
  }

  /**
   * Nulls every bound field so the target no longer holds references to its child views.
   */
  public static void reset(DictSentencesView target) {
    target.mAdd = null;
    target.mTextview = null;
    target.mTv_modle = null;
  }
}
