/*
 * Binds the reward list and the refresh layout of a PeopleDetailFragment from the given source
 * through the ButterKnife finder. A missing id throws IllegalStateException, and reset nulls both
 * fields.
 */
package cn.com.en8848.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PeopleDetailFragment$$ViewInjector {
  /**
   * Each view is cast to its field's type, so a layout that uses another view class for either id
   * fails here with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.fragment.PeopleDetailFragment target, Object source) {
    View view;
    view = finder.findById((source), R.id.recy_reward);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755543' for field 'recyReward' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recyclerView = (RecyclerView) (view);
    view = finder.findById((source), R.id.swipeRefreshLayout);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755258' for field 'pullRefreshLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshLayout = (SmartRefreshLayout) (view);
  }

  /**
   * Clears both references so the fragment no longer holds its views.
   */
  public static void reset(cn.com.en8848.ui.fragment.PeopleDetailFragment target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
