/*
 * Binds the list view of DragSortChannelFragment from its layout and clears it again; inject must
 * run before the fragment touches mListView, and reset drops the reference.
 */
package cn.com.en8848.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;

import com.mobeta.android.dslv.DragSortListView;

public class DragSortChannelFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DragSortChannelFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_view);
    // A missing view fails at once with an exception naming both the id and the field.
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.list_view
        + "' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mListView = (DragSortListView) view;
  }

  public static void reset(DragSortChannelFragment target) {
    target.mListView = null;
  }
}
