/*
 * Binds SearchActivity's six view fields to views found by resource id: inject asks the
 * ButterKnife Finder for each id in turn, casts the view to the field's type, assigns it, and
 * routes clicks on the back icon to goBack. reset sets the same six fields back to null. Every
 * view is required, so the source must already hold all six ids; the first missing one throws
 * IllegalStateException and leaves the fields after it unassigned.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.widget.views.EmptyRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity$$ViewInjector
{
  /**
   * The null check before each assignment turns a missing id into an immediate error naming the
   * field, instead of a later NullPointerException; a view of another class fails its cast with
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final SearchActivity target, Object source)
  {
    View view = finder.findById(source, R.id.iv_back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBack = ((ImageView)view);
    // The listener keeps a reference to target, so clicks still call goBack after reset.
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        target.goBack();
      }
    });
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755380' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTitle = ((TextView)view);
    view = finder.findById(source, R.id.tv_action);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755794' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRight = ((TextView)view);
    view = finder.findById(source, R.id.recy_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755303' for field 'mRecycleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRecycleView = ((EmptyRecyclerView)view);
    view = finder.findById(source, R.id.request_failure);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755298' for field 'mRequestFailure' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRequestFailure = ((TextView)view);
    view = finder.findById(source, R.id.swipeRefreshLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755258' for field 'pullRefreshLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pullRefreshLayout = ((SmartRefreshLayout)view);
  }
  
  public static void reset(SearchActivity target)
  {
    target.mBack = null;
    target.mTitle = null;
    target.mRight = null;
    target.mRecycleView = null;
    target.mRequestFailure = null;
    target.pullRefreshLayout = null;
  }
}
