/*
 * Connects DictExplainView to the children of view_dict_word_content. It stores bt_addword as the
 * Button mAdd, tv_words_explain as mTextview and tv_words_explain_modle as mtv_modle, using the
 * ButterKnife finder on source. A missing id raises IllegalStateException naming the field, and no
 * later ids are searched. reset sets all three fields back to null.
 */
package cn.com.en8848.ui.base.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class DictExplainView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DictExplainView target, Object source) {
    View view;
    view = finder.findById(source, R.id.bt_addword);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.bt_addword + "' for field 'mAdd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mAdd = (Button) view;
    view = finder.findById(source, R.id.tv_words_explain);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_words_explain + "' for field 'mTextview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTextview = (TextView) view;
    view = finder.findById(source, R.id.tv_words_explain_modle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_words_explain_modle + "' for field 'mtv_modle' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The field is named mtv_modle here, unlike mTv_modle in DictEnglishView; the message and the
    // assignment must match this class's own field.
    target.mtv_modle = (TextView) view;
  }

  public static void reset(DictExplainView target) {
    target.mAdd = null;
    target.mTextview = null;
    target.mtv_modle = null;
  }
}
