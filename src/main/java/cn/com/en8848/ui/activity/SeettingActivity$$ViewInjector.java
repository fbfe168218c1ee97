/*
 * Binds SeettingActivity's nine view fields to views found by resource id through the ButterKnife
 * Finder, and wires two click handlers: the back icon calls goBack and the clear-cache row calls
 * clearCache. Each view is required, so the first missing id throws IllegalStateException and the
 * fields after it stay unassigned. reset sets the same nine fields back to null.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

import com.suke.widget.SwitchButton;

public class SeettingActivity$$ViewInjector
{
  /**
   * The casts fix the layout types: the clear-cache id must be a LinearLayout and the four switch
   * ids SwitchButton, or the cast throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final SeettingActivity target, Object source)
  {
    View view = finder.findById(source, R.id.iv_back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doback' was not found. If this view is optional add '@Optional' annotation.");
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
      throw new IllegalStateException("Required view with id '2131755380' for field 'mtitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTitle = ((TextView)view);
    view = finder.findById(source, R.id.tv_action);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755794' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRight = ((TextView)view);
    view = finder.findById(source, R.id.ll_clear_cache);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755305' for field 'mClearCache' and method 'clearCache' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clearCacheLayout = ((LinearLayout)view);
    // A click anywhere on the row runs clearCache, which deletes the caches and then refreshes the
    // size text.
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        target.clearCache();
      }
    });
    view = finder.findById(source, R.id.tv_cache);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755307' for field 'mCacheShow' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cacheSizeText = ((TextView)view);
    // The four switches get no listener here; the activity registers itself as their
    // checked-change listener in initListeners.
    view = finder.findById(source, R.id.switchView_word);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755308' for field 'switchViewWord' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.switchWord = ((SwitchButton)view);
    view = finder.findById(source, R.id.switchView_play);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755309' for field 'switchViewPlay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.switchPlay = ((SwitchButton)view);
    view = finder.findById(source, R.id.switchView_line);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755310' for field 'switchViewLine' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.switchLine = ((SwitchButton)view);
    view = finder.findById(source, R.id.switchView_screenon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755311' for field 'switchViewScreenon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.switchScreenOn = ((SwitchButton)view);
  }
  
  /**
   * Only the activity's references are cleared; the click listeners set in inject stay on the
   * views.
   */
  public static void reset(SeettingActivity target)
  {
    target.mBack = null;
    target.mTitle = null;
    target.mRight = null;
    target.clearCacheLayout = null;
    target.cacheSizeText = null;
    target.switchWord = null;
    target.switchPlay = null;
    target.switchLine = null;
    target.switchScreenOn = null;
  }
}
