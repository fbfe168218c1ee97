/*
 * Binds the past-events fragment's pull-to-refresh list and its default status view from a source
 * view hierarchy, throwing when either is absent. reset drops both references, so the fragment
 * stops holding the views.
 */
package cn.com.en8848.ui.discuss;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.PullRefreshListView;

public class PastEventsListFragment$$ViewInjector {
  /**
   * Each lookup is checked before the cast, so a layout without the id fails here with
   * IllegalStateException instead of leaving a null field to fail later.
   */
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.discuss.PastEventsListFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558529' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mListView = (PullRefreshListView) view;
    view = finder.findById(source, R.id.ly_defult);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558530' for field 'mDefult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDefult = (DefaultView) view;
  }

  public static void reset(cn.com.en8848.ui.discuss.PastEventsListFragment target) {
    target.mListView = null;
    target.mDefult = null;
  }
}
