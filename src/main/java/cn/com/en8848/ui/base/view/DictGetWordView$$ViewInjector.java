/*
 * Fills DictGetWordView's five fields from its inflated header: tv_word and tv_words_explain as
 * TextViews, bt_addword and bt_video as ImageViews, and ly_history as a plain View. Lookups run in
 * that order through the ButterKnife finder on source, and the first missing id throws
 * IllegalStateException. This injector binds no click handlers.
 */
package cn.com.en8848.ui.base.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class DictGetWordView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DictGetWordView target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_word);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_word + "' for field 'mWord' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mWord = (TextView) view;
    view = finder.findById(source, R.id.bt_addword);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.bt_addword + "' for field 'mAdd' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Here bt_addword is cast to ImageView, so the header layout must declare it as an image view,
    // while the dictionary content views expect a Button under the same id.
    target.mAdd = (ImageView) view;
    view = finder.findById(source, R.id.tv_words_explain);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_words_explain + "' for field 'mExplain' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mExplain = (TextView) view;
    view = finder.findById(source, R.id.bt_video);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.bt_video + "' for field 'mVideo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mVideo = (ImageView) view;
    view = finder.findById(source, R.id.ly_history);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ly_history + "' for field 'mHead' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mHead = (View) view;
  }

  /**
   * Clears all five references in the same order inject set them.
   */
  public static void reset(DictGetWordView target) {
    target.mWord = null;
    target.mAdd = null;
    target.mExplain = null;
    target.mVideo = null;
    target.mHead = null;
  }
}
