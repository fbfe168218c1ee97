/*
 * Binds a MenuLeftFragment to its layout: inject looks up three views by numeric id in source
 * through the finder, assigns the first two to mListView and mDefaultView, and makes the third
 * call onSearchAction on click. Any missing view stops binding with an IllegalStateException.
 * reset clears only the two fields; the click listener stays on its view.
 */
package cn.com.en8848.ui.main;

import android.view.View;

import butterknife.ButterKnife;

public class MenuLeftFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.main.MenuLeftFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131558529);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558529' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mListView = (cn.com.en8848.ui.base.widget.PullRefreshListView) view;
    view = finder.findById(source, 2131558530);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558530' for field 'mDefaultView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDefaultView = (cn.com.en8848.ui.base.widget.DefaultView) view;
    view = finder.findById(source, 2131558562);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558562' for method 'onSearchAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The listener captures target, which is why the parameter is final.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onSearchAction();
        }
      });
  }

  public static void reset(cn.com.en8848.ui.main.MenuLeftFragment target) {
    target.mListView = null;
    target.mDefaultView = null;
  }
}
