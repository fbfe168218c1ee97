/*
 * Binds a MyMatchFragment's list and refresh layout into recyclerView and refreshLayout, throwing
 * as soon as either id is missing. reset nulls both fields. The error messages name recyReward and
 * pullRefreshLayout rather than the fields actually assigned.
 */
package cn.com.en8848.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMatchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyMatchFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.recy_reward);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755543' for field 'recyReward' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recyclerView = (RecyclerView) view;

    view = finder.findById(source, R.id.swipeRefreshLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755258' for field 'pullRefreshLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.refreshLayout = (SmartRefreshLayout) view;
  }

  public static void reset(MyMatchFragment target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
