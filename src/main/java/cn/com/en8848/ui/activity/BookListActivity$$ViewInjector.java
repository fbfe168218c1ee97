/*
 * Binds BookListActivity's four view fields from the views found under the given source, and
 * clears them again in reset. Each lookup is required: a missing id throws IllegalStateException
 * at once, so the activity's hooks can use the fields without null checks.
 */
package cn.com.en8848.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class BookListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.activity.BookListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.iv_back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout gives this id a different view type.
    target.backButton = (ImageView) view;
    // The back arrow's click calls goBack; target is final so this listener can capture it.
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
    view = finder.findById(source, R.id.recy_book_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755227' for field 'mRecycleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recyclerView = (RecyclerView) view;
  }

  /**
   * Sets every bound field to null; BaseActivity.onDestroy reaches this through ButterKnife.reset.
   */
  public static void reset(cn.com.en8848.ui.activity.BookListActivity target) {
    target.backButton = null;
    target.titleView = null;
    target.actionView = null;
    target.recyclerView = null;
  }
}
