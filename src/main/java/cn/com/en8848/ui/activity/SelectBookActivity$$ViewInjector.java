/*
 * Binds SelectBookActivity's back icon, title, action text and book list to views found by
 * resource id through the ButterKnife Finder, and sends back-icon clicks to goBack. A missing view
 * throws IllegalStateException and stops binding there. reset sets the same four fields back to
 * null.
 */
package cn.com.en8848.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class SelectBookActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final SelectBookActivity target, Object source)
  {
    View view = finder.findById(source, R.id.iv_back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBack = ((ImageView)view);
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
      throw new IllegalStateException("Required view with id '2131755794' for field 'mAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRight = ((TextView)view);
    // Stored as a plain RecyclerView; the activity sets its layout manager and adapter once the
    // book list arrives.
    view = finder.findById(source, R.id.recyview_select_book);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755304' for field 'mRecView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRecyclerView = ((RecyclerView)view);
  }
  
  /**
   * Only the references are cleared; the back icon keeps its click listener.
   */
  public static void reset(SelectBookActivity target)
  {
    target.mBack = null;
    target.mTitle = null;
    target.mRight = null;
    target.mRecyclerView = null;
  }
}
