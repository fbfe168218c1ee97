/*
 * Binds PreviousFragment's DefaultView and PullRefreshListView by id, throwing
 * IllegalStateException if either is missing; reset nulls both fields. The ids are the same two
 * that HomeContentFragment's injector uses, so each layout needs views of these types under those
 * ids.
 */
package cn.com.en8848.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.PullRefreshListView;

public class PreviousFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PreviousFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.ly_defult);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558530' for field 'mDefView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDefView = (DefaultView) view;
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558529' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mListView = (PullRefreshListView) view;
  }

  public static void reset(PreviousFragment target) {
    target.mDefView = null;
    target.mListView = null;
  }
}
