package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.widget.views.EmptyRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the SearchActivity views by id and wires the back button to goBack.
 */
public class SearchActivity$$ViewInjector
{
  /**
   * Every view is required: a missing id throws IllegalStateException, so after inject returns
   * none of these fields is null.
   */
  public static void inject(ButterKnife.Finder paramFinder, final SearchActivity paramSearchActivity, Object paramObject)
  {
    View localView = paramFinder.findById(paramObject, R.id.iv_back);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSearchActivity.mBack = ((ImageView)localView);
    // Clicking the back view finishes the activity through goBack.
    localView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        paramSearchActivity.goBack();
      }
    });
    localView = paramFinder.findById(paramObject, R.id.tv_title);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755380' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSearchActivity.mTitle = ((TextView)localView);
    localView = paramFinder.findById(paramObject, R.id.tv_action);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755794' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSearchActivity.mRight = ((TextView)localView);
    localView = paramFinder.findById(paramObject, R.id.recy_search);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755303' for field 'mRecycleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSearchActivity.mRecycleView = ((EmptyRecyclerView)localView);
    localView = paramFinder.findById(paramObject, R.id.request_failure);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755298' for field 'mRequestFailure' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSearchActivity.mRequestFailure = ((TextView)localView);
    localView = paramFinder.findById(paramObject, R.id.swipeRefreshLayout);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755258' for field 'pullRefreshLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSearchActivity.pullRefreshLayout = ((SmartRefreshLayout)localView);
  }
  
  /**
   * Sets every bound field back to null. Code that can run after this, such as network callbacks,
   * must null-check the fields.
   */
  public static void reset(SearchActivity paramSearchActivity)
  {
    paramSearchActivity.mBack = null;
    paramSearchActivity.mTitle = null;
    paramSearchActivity.mRight = null;
    paramSearchActivity.mRecycleView = null;
    paramSearchActivity.mRequestFailure = null;
    paramSearchActivity.pullRefreshLayout = null;
  }
}
