/*
 * Binds the search screen's views into a SearchFragment from a given source through the Finder. It
 * assigns the text field and list fields and makes the search button call searchBtnAction on each
 * click. Each of the three ids is required, and reset clears the two fields again.
 */
package cn.com.en8848.ui.search;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.base.widget.PullRefreshListView;

public class SearchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.ed_search);
    // A missing view stops injection at once with IllegalStateException, so later lookups and the
    // button listener are not set up.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ed_search + "' for field 'mSearch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSearch = (EditText) view;
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.list_view + "' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mListView = (PullRefreshListView) view;
    view = finder.findById(source, R.id.tv_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_search + "' for method 'searchBtnAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The anonymous listener captures target, so the button keeps calling back into that fragment
    // after reset.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.searchBtnAction();
        }
      });
  }

  /**
   * Only the two fields are nulled; the click listener stays on the button.
   */
  public static void reset(SearchFragment target) {
    target.mSearch = null;
    target.mListView = null;
  }
}
