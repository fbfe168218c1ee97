/*
 * Binds StudyCenterFragment's four menu text views, its subscription list and its empty-list tip
 * to views found by id in source, and clears them again in reset. Each menu view forwards its
 * clicks to onViewClicked with the clicked view, and that handler tells them apart by id. inject
 * throws an IllegalStateException at the first id it cannot find, leaving the fields after it
 * unset.
 */
package cn.com.en8848.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class StudyCenterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.fragment.StudyCenterFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_note);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755549" + "' for field 'tvNote' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNote = (android.widget.TextView) view;
    // Passing p0 on lets the single shared handler tell the four menu views apart by their ids.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findById(source, R.id.tv_favourite);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755550" + "' for field 'tvFavourite' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvFavourite = (android.widget.TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findById(source, R.id.tv_down);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755551" + "' for field 'tvDown' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvDown = (android.widget.TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findById(source, R.id.tv_reward);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755552" + "' for field 'tvReward' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvReward = (android.widget.TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The list and the tip get no listeners here; the fragment wires row clicks itself through its
    // adapter.
    view = finder.findById(source, R.id.recycle_sub);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755553" + "' for field 'mRecycleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recyclerView = (android.support.v7.widget.RecyclerView) view;
    // loadData shows or hides this view depending on whether any subscriptions exist.
    view = finder.findById(source, R.id.tv_tips);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755225" + "' for field 'mTips' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tipsView = (android.widget.TextView) view;
  }

  /**
   * Sets all six references to null. The click listeners stay attached to the views themselves,
   * since nothing here removes them.
   */
  public static void reset(cn.com.en8848.ui.fragment.StudyCenterFragment target) {
    target.tvNote = null;
    target.tvFavourite = null;
    target.tvDown = null;
    target.tvReward = null;
    target.recyclerView = null;
    target.tipsView = null;
  }
}
