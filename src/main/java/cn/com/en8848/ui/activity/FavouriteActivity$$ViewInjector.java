/*
 * Binds FavouriteActivity's views to its fields. inject finds the recycler list, back image,
 * title, action text and SmartRefreshLayout by resource id via the Finder, throwing
 * IllegalStateException at the first one missing. It also sets a click listener on the back image
 * that calls closeActivity. reset clears all five fields back to null.
 */
package cn.com.en8848.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FavouriteActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.activity.FavouriteActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.recycle_favourite);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755259' for field 'mRecycleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recyclerView = (RecyclerView) view;
    // Every view is required; lookups stop at the first absent id, so a failed inject leaves only
    // the earlier fields assigned.
    view = finder.findById(source, R.id.iv_back);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doback' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivBack = (ImageView) view;
    // The anonymous listener keeps a reference to target, so a back tap calls its closeActivity
    // and finishes the screen.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.closeActivity();
        }
      });
    view = finder.findById(source, R.id.tv_title);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755380' for field 'mtitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTitle = (TextView) view;
    view = finder.findById(source, R.id.tv_action);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755794' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvAction = (TextView) view;
    view = finder.findById(source, R.id.swipeRefreshLayout);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755258' for field 'pullRefreshLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast expects the refresh id to resolve to a SmartRefreshLayout; any other view type
    // there fails with ClassCastException.
    target.refreshLayout = (SmartRefreshLayout) view;
  }

  public static void reset(cn.com.en8848.ui.activity.FavouriteActivity target) {
    target.recyclerView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAction = null;
    target.refreshLayout = null;
  }
}
