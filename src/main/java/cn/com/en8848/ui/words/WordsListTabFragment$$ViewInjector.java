/*
 * Looks up the pager, the two tab text views and a divider from the source, stores them in
 * WordsListTabFragment's fields, and throws IllegalStateException if any of them is missing. The
 * two tab views get click listeners that call onTabDictionariesAction and onTabTranslateAction;
 * reset sets all four fields back to null.
 */
package cn.com.en8848.ui.words;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class WordsListTabFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.words.WordsListTabFragment target, Object source) {
    View view;
    // Views are resolved in this order, and the first missing one stops the binding with an
    // exception, leaving the later fields unset.
    view = finder.findById(source, R.id.vPager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558598' for field 'mPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPager = (ViewPager) view;
    view = finder.findById(source, R.id.friends_comments_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558595' for field 'tbDictionaries' and method 'onTabDictionariesAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tbDictionaries = (TextView) view;
    // The listener captures target, so clicks go to whichever fragment was bound here.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onTabDictionariesAction();
        }
      });
    view = finder.findById(source, R.id.activities_recommended_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558596' for field 'tbTranslate' and method 'onTabTranslateAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tbTranslate = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onTabTranslateAction();
        }
      });
    // The divider is kept as a plain View, since only its display mode is changed.
    view = finder.findById(source, R.id.v_line_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558597' for field 'mLine2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLine2 = view;
  }

  /**
   * Only the fields are cleared; the click listeners set on the views stay attached.
   */
  public static void reset(cn.com.en8848.ui.words.WordsListTabFragment target) {
    target.mPager = null;
    target.tbDictionaries = null;
    target.tbTranslate = null;
    target.mLine2 = null;
  }
}
