package cn.com.en8848.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

/**
 * Binds the SelectBookActivity views by id and wires the back button to goBack.
 */
public class SelectBookActivity$$ViewInjector
{
  /**
   * Every view is required: a missing id throws IllegalStateException, so mRecyclerView is set
   * whenever inject returns.
   */
  public static void inject(ButterKnife.Finder paramFinder, final SelectBookActivity paramSelectBookActivity, Object paramObject)
  {
    View localView = paramFinder.findById(paramObject, R.id.iv_back);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSelectBookActivity.mBack = ((ImageView)localView);
    // Clicking the back view finishes the activity through goBack.
    localView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        paramSelectBookActivity.goBack();
      }
    });
    localView = paramFinder.findById(paramObject, R.id.tv_title);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755380' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSelectBookActivity.mTitle = ((TextView)localView);
    localView = paramFinder.findById(paramObject, R.id.tv_action);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755794' for field 'mAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSelectBookActivity.mRight = ((TextView)localView);
    localView = paramFinder.findById(paramObject, R.id.recyview_select_book);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755304' for field 'mRecView' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSelectBookActivity.mRecyclerView = ((RecyclerView)localView);
  }
  
  /**
   * Sets every bound field back to null. Code that runs afterwards must null-check them, as
   * setupBookList does for mRecyclerView.
   */
  public static void reset(SelectBookActivity paramSelectBookActivity)
  {
    paramSelectBookActivity.mBack = null;
    paramSelectBookActivity.mTitle = null;
    paramSelectBookActivity.mRight = null;
    paramSelectBookActivity.mRecyclerView = null;
  }
}
