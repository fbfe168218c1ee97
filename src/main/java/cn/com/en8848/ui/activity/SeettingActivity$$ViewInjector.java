package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

import com.suke.widget.SwitchButton;

/**
 * Binds the settings views by id and wires the back and clear-cache clicks.
 */
public class SeettingActivity$$ViewInjector
{
  /**
   * Every view is required: a missing id throws IllegalStateException, so after inject returns
   * none of these fields is null.
   */
  public static void inject(ButterKnife.Finder paramFinder, final SeettingActivity paramSeettingActivity, Object paramObject)
  {
    View localView = paramFinder.findById(paramObject, R.id.iv_back);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doback' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSeettingActivity.mBack = ((ImageView)localView);
    // Clicking the back view finishes the activity through goBack.
    localView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        paramSeettingActivity.goBack();
      }
    });
    localView = paramFinder.findById(paramObject, R.id.tv_title);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755380' for field 'mtitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSeettingActivity.mTitle = ((TextView)localView);
    localView = paramFinder.findById(paramObject, R.id.tv_action);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755794' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSeettingActivity.mRight = ((TextView)localView);
    localView = paramFinder.findById(paramObject, R.id.ll_clear_cache);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755305' for field 'mClearCache' and method 'clearCache' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSeettingActivity.clearCacheLayout = ((LinearLayout)localView);
    // Clicking anywhere on the clear-cache row runs clearCache, which clears the caches and
    // refreshes the size label.
    localView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        paramSeettingActivity.clearCache();
      }
    });
    localView = paramFinder.findById(paramObject, R.id.tv_cache);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755307' for field 'mCacheShow' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSeettingActivity.cacheSizeText = ((TextView)localView);
    // The four switch ids bound here are the same ids the activity's a method dispatches on.
    // Changing an id in one place without the other stops that switch from being saved.
    localView = paramFinder.findById(paramObject, R.id.switchView_word);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755308' for field 'switchViewWord' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSeettingActivity.switchWord = ((SwitchButton)localView);
    localView = paramFinder.findById(paramObject, R.id.switchView_play);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755309' for field 'switchViewPlay' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSeettingActivity.switchPlay = ((SwitchButton)localView);
    localView = paramFinder.findById(paramObject, R.id.switchView_line);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755310' for field 'switchViewLine' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSeettingActivity.switchLine = ((SwitchButton)localView);
    localView = paramFinder.findById(paramObject, R.id.switchView_screenon);
    if (localView == null) {
      throw new IllegalStateException("Required view with id '2131755311' for field 'switchViewScreenon' was not found. If this view is optional add '@Optional' annotation.");
    }
    paramSeettingActivity.switchScreenOn = ((SwitchButton)localView);
  }
  
  /**
   * Sets every bound field back to null. Code that runs after this and touches these views must
   * null-check them.
   */
  public static void reset(SeettingActivity paramSeettingActivity)
  {
    paramSeettingActivity.mBack = null;
    paramSeettingActivity.mTitle = null;
    paramSeettingActivity.mRight = null;
    paramSeettingActivity.clearCacheLayout = null;
    paramSeettingActivity.cacheSizeText = null;
    paramSeettingActivity.switchWord = null;
    paramSeettingActivity.switchPlay = null;
    paramSeettingActivity.switchLine = null;
    paramSeettingActivity.switchScreenOn = null;
  }
}
