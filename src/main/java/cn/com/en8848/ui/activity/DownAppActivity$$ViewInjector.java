/*
 * Binds DownAppActivity's back arrow, title, right action and ListView fields from the given
 * source and clears them in reset. Every view is required, so a missing id throws
 * IllegalStateException during onCreate, before any hook runs.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class DownAppActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.activity.DownAppActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.iv_back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backButton = (ImageView) view;
    // Tapping the back arrow calls goBack; the final target lets this listener capture the
    // activity.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.goBack();
        }
      });
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755380' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleView = (TextView) view;
    view = finder.findById(source, R.id.tv_action);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755794' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.actionView = (TextView) view;
    view = finder.findById(source, R.id.listview_down_app);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755252' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view of another type under this id makes the cast throw ClassCastException.
    target.listView = (ListView) view;
  }

  /**
   * ButterKnife.reset in BaseActivity.onDestroy leads here, nulling all four fields.
   */
  public static void reset(cn.com.en8848.ui.activity.DownAppActivity target) {
    target.backButton = null;
    target.titleView = null;
    target.actionView = null;
    target.listView = null;
  }
}
