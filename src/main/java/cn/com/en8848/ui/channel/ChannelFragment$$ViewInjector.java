/*
 * Binds five views, looked up in a source through ButterKnife's Finder, to the matching fields of
 * a ChannelFragment, and can clear them again. inject looks each id up in turn and throws
 * IllegalStateException at the first one missing, so fields assigned before it stay set and later
 * ones stay untouched. reset undoes the binding by nulling the fields.
 */
package cn.com.en8848.ui.channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.PullRefreshListView;

public class ChannelFragment$$ViewInjector {
  /**
   * Each lookup goes through the Finder, so the same code works for whatever kind of source the
   * Finder handles. A null result means the id is absent from that layout, and it aborts the whole
   * injection with an exception naming the field.
   */
  public static void inject(ButterKnife.Finder finder, final ChannelFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558529' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mListView = (PullRefreshListView) view;
    view = finder.findById(source, R.id.tv_channel_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558534' for field 'mChannelMenu' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mChannelMenu = (TextView) view;
    view = finder.findById(source, R.id.iv_channel_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558535' for field 'mChannelArr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mChannelArr = (ImageView) view;
    view = finder.findById(source, R.id.ly_defult);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558530' for field 'mDefView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDefView = (DefaultView) view;
    view = finder.findById(source, R.id.ly_ad);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558586' for field 'mAdLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mAdLayout = (LinearLayout) view;
  }

  /**
   * Nulls exactly the five fields inject assigns, so the fragment no longer keeps references to
   * those views.
   */
  public static void reset(ChannelFragment target) {
    target.mListView = null;
    target.mChannelMenu = null;
    target.mChannelArr = null;
    target.mDefView = null;
    target.mAdLayout = null;
  }
}
