/*
 * Binds the list_view view from the source into WordsListTimeFragment.mListView as a
 * PullRefreshListView, throwing IllegalStateException when it is absent; reset sets the field back
 * to null.
 */
package cn.com.en8848.ui.words;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.base.widget.PullRefreshListView;

public class WordsListTimeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.words.WordsListTimeFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_view);
    // A missing view stops the binding here instead of leaving mListView null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558529' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mListView = (PullRefreshListView) view;
  }

  public static void reset(cn.com.en8848.ui.words.WordsListTimeFragment target) {
    target.mListView = null;
  }
}
