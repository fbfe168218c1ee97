/*
 * Binds the views of a PreviousListFragment layout to its fields and later clears them. inject
 * looks up each view by resource id through the ButterKnife finder, in a fixed order, casts it
 * where the field has a narrower type, and stores it. Any id that is not found stops binding with
 * an IllegalStateException, so the fields before it are set and the later ones are left untouched.
 * reset nulls the same nine fields, so the fragment no longer holds those views.
 */
package cn.com.en8848.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.PullRefreshListView;

public class PreviousListFragment$$ViewInjector {
  /**
   * source is what the finder searches, and target is the fragment whose fields are filled. If the
   * layout holds a different widget type under one of these ids, the cast fails with a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final PreviousListFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558529' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mListView = (PullRefreshListView) view;
    view = finder.findById(source, R.id.ly_channel_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558533' for field 'mChannelOrderLy' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The channel rows and the line are stored as plain View, so no cast is needed for them.
    target.mChannelOrderLy = view;
    view = finder.findById(source, R.id.tv_channel_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558534' for field 'mChannelOrder' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mChannelOrder = (TextView) view;
    view = finder.findById(source, R.id.iv_channel_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558535' for field 'mChannelOrderArr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mChannelOrderArr = (ImageView) view;
    view = finder.findById(source, R.id.ly_channel_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558537' for field 'mChannelTypeLy' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mChannelTypeLy = view;
    view = finder.findById(source, R.id.tv_channel_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558538' for field 'mType' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mType = (TextView) view;
    view = finder.findById(source, R.id.iv_channel_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558539' for field 'mTypeArr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTypeArr = (ImageView) view;
    view = finder.findById(source, R.id.ly_line_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558536' for field 'mLine1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLine1 = view;
    view = finder.findById(source, R.id.ly_defult);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558530' for field 'mDefult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDefult = (DefaultView) view;
  }

  /**
   * Nulls every field that inject sets, in the same order, so the fragment keeps no view
   * references after reset.
   */
  public static void reset(PreviousListFragment target) {
    target.mListView = null;
    target.mChannelOrderLy = null;
    target.mChannelOrder = null;
    target.mChannelOrderArr = null;
    target.mChannelTypeLy = null;
    target.mType = null;
    target.mTypeArr = null;
    target.mLine1 = null;
    target.mDefult = null;
  }
}
