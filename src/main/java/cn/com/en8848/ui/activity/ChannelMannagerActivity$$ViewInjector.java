/*
 * Binds ChannelMannagerActivity's single RecyclerView field from the recy_channel view and clears
 * it in reset; a missing view throws IllegalStateException, so loadData can use the field without
 * a null check.
 */
package cn.com.en8848.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class ChannelMannagerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, cn.com.en8848.ui.activity.ChannelMannagerActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.recy_channel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755228' for field 'channelRecy' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(cn.com.en8848.ui.activity.ChannelMannagerActivity target) {
    target.recyclerView = null;
  }
}
