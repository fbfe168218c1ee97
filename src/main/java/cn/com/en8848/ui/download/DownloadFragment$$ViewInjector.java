/*
 * Binds the download screen's pager, its two tab labels and a divider from source into the
 * fragment's fields, and routes clicks on the labels to the fragment's tab methods. inject must
 * run before the fragment touches any of these fields. reset nulls all four fields so the fragment
 * keeps no reference to the old views.
 */
package cn.com.en8848.ui.download;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class DownloadFragment$$ViewInjector {
  /**
   * Each id is looked up through the finder. A missing view throws IllegalStateException naming
   * the id and the field, so inject stops there and later fields stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.download.DownloadFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.vPager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.vPager + "' for field 'mPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the view with this id is not a ViewPager.
    target.mPager = (android.support.v4.view.ViewPager) view;
    view = finder.findById(source, R.id.friends_comments_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.friends_comments_text + "' for field 'tbDictionaries' and method 'onTabDictionariesAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tbDictionaries = (android.widget.TextView) view;
    // A click on the first label calls onTabDictionariesAction, which moves the pager to page 0.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onTabDictionariesAction();
        }
      });
    view = finder.findById(source, R.id.activities_recommended_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.activities_recommended_text + "' for field 'tbTranslate' and method 'onTabTranslateAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tbTranslate = (android.widget.TextView) view;
    // A click on the second label calls onTabTranslateAction, which moves the pager to page 1.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onTabTranslateAction();
        }
      });
    view = finder.findById(source, R.id.v_line_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.v_line_2 + "' for field 'mLine2' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The divider is kept as a plain View with no cast, so any view type fits here.
    target.mLine2 = view;
  }

  public static void reset(cn.com.en8848.ui.download.DownloadFragment target) {
    target.mPager = null;
    target.tbDictionaries = null;
    target.tbTranslate = null;
    target.mLine2 = null;
  }
}
