/*
 * Binds the three children of a DictEnglishView: bt_addword becomes the Button mAdd, and
 * tv_words_explain and tv_words_explain_modle become TextViews. Each lookup goes through the
 * ButterKnife finder on source and throws IllegalStateException on a missing id. No click
 * listeners are attached, and reset nulls all three fields.
 */
package cn.com.en8848.ui.base.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class DictEnglishView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DictEnglishView target, Object source) {
    View view;
    view = finder.findById(source, R.id.bt_addword);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.bt_addword + "' for field 'mAdd' was not found. If this view is optional add '@Optional' annotation.");
    }
    // bt_addword must be a Button here, while DictGetWordView's injector casts the same id to
    // ImageView, so the two classes depend on different layouts for it.
    target.mAdd = (Button) view;
    view = finder.findById(source, R.id.tv_words_explain);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_words_explain + "' for field 'mTextview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTextview = (TextView) view;
    view = finder.findById(source, R.id.tv_words_explain_modle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_words_explain_modle + "' for field 'mTv_modle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTv_modle = (TextView) view;
  }

  public static void reset(DictEnglishView target) {
    target.mAdd = null;
    target.mTextview = null;
    target.mTv_modle = null;
  }
}
