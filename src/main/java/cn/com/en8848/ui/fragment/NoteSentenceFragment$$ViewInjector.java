/*
 * Binds the four views a NoteSentenceFragment uses. Each resource id is looked up in the given
 * source through the ButterKnife finder, and the result is stored in the fragment's
 * package-visible field. Any id that is not found makes inject throw IllegalStateException, so the
 * layout must contain all four. The request-failure text view also gets a click listener that
 * calls the fragment's onInvisible, which hides that view and reloads the list; reset clears the
 * fields again.
 */
package cn.com.en8848.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.widget.views.EmptyView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoteSentenceFragment$$ViewInjector {
  /**
   * Each found view is cast to its field's type, so an id that is bound to a view of another class
   * fails here with ClassCastException rather than later in the fragment.
   */
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.fragment.NoteSentenceFragment target, Object source) {
    View view;
    view = finder.findById((source), R.id.recy_word);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755534' for field 'mRecyView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recyclerView = (RecyclerView) (view);
    view = finder.findById((source), R.id.empty_view);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755535' for field 'mEmptyView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emptyView = (EmptyView) (view);
    view = finder.findById((source), R.id.request_failure);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755298' for field 'mRequestFailure' and method 'doRequestAgain' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.failureView = (TextView) (view);
    // The anonymous listener captures target, so the failure view holds a reference to the
    // fragment for as long as the listener stays set.
    view.setOnClickListener(new View.OnClickListener() { 
      @Override
      public void onClick(View v) {
        target.onInvisible();
      }
    });
    view = finder.findById((source), R.id.swipeRefreshLayout);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755258' for field 'pullRefreshLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshLayout = (SmartRefreshLayout) (view);
  }

  /**
   * Nulls every injected field so the fragment stops holding its views; the click listener set in
   * inject is not removed here.
   */
  public static void reset(cn.com.en8848.ui.fragment.NoteSentenceFragment target) {
    target.recyclerView = null;
    target.emptyView = null;
    target.failureView = null;
    target.refreshLayout = null;
  }
}
