/*
 * Binds the fragment's two required views by resource id and throws IllegalStateException if
 * either is missing from the source. reset clears both references again.
 */
package cn.com.en8848.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.PullRefreshListView;

public class BigHomeContentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BigHomeContentFragment target, Object source) {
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

  /**
   * Nulls both view fields so the fragment keeps no views once they are gone; inject must run
   * again before either field is used.
   */
  public static void reset(BigHomeContentFragment target) {
    target.mDefView = null;
    target.mListView = null;
  }
}
