/*
 * Binds the settings screen's views to a SettingsFragment. inject looks up each view by resource
 * id through the given finder, stores it in the matching fragment field, and attaches click
 * listeners that forward to the fragment's handler methods. reset drops the stored references.
 * Every lookup is required, so a layout that lacks one of the ids stops the whole bind with an
 * IllegalStateException, and any views bound before that point stay assigned. The fields filled
 * here are the ones reset clears, so the two methods must be kept in step when a view is added or
 * removed.
 */
package cn.com.en8848.ui.settings;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class SettingsFragment$$ViewInjector {
  /**
   * The source is passed to finder.findById unchanged, so it can be any container the finder knows
   * how to search. The target is final because the anonymous listeners below capture it and call
   * back into it on each click.
   */
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.settings.SettingsFragment target, Object source) {
    // One local is reused for every lookup, and each block overwrites it before checking, casting
    // and wiring it.
    View view;
    view = finder.findById(source, R.id.iv_down);
    if (view == null) {
      // The message names the field and, where there is one, the handler method bound to the id,
      // so it points at the annotation in the fragment that needs the view.
      throw new IllegalStateException("Required view with id '" + R.id.iv_down + "' for field 'mDown' was not found. If this view is optional add '@Optional' annotation.");
    }
    // This is a plain cast: if the layout puts a different view type under this id, inject stops
    // with a ClassCastException instead of the missing-view message.
    target.mDown = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.btn_wifi_down);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_wifi_down + "' for field 'mWifiDown' and method 'onWifiDown' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mWifiDown = (android.widget.ImageView) view;
    // Each listener ignores the clicked view and just calls the fragment method, so the same
    // handler runs whichever view triggered it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onWifiDown();
        }
      }
    );
    view = finder.findById(source, R.id.btn_background_play);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_background_play + "' for field 'mBackgroundPlay' and method 'onBackGroundPlayAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBackgroundPlay = (android.widget.ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onBackGroundPlayAction();
        }
      }
    );
    view = finder.findById(source, R.id.btn_night_model);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_night_model + "' for field 'mNightModel' and method 'onNightModelAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mNightModel = (android.widget.ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onNightModelAction();
        }
      }
    );
    view = finder.findById(source, R.id.btn_size_big);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_size_big + "' for field 'mSizeBig' and method 'onSizeBigAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSizeBig = (android.widget.ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onSizeBigAction();
        }
      }
    );
    view = finder.findById(source, R.id.btn_size_middle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_size_middle + "' for field 'mSizeMiddle' and method 'onSizeMiddleAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSizeMiddle = (android.widget.ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onSizeMiddleAction();
        }
      }
    );
    view = finder.findById(source, R.id.btn_size_small);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_size_small + "' for field 'mSizeSmall' and method 'onSizeSmallAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSizeSmall = (android.widget.ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onSizeSmallAction();
        }
      }
    );
    view = finder.findById(source, R.id.tv_preview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_preview + "' for field 'mPreview' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The three TextViews are only stored, and no listener is attached to them.
    target.mPreview = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tv_default_channel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_default_channel + "' for field 'mDefaultChannel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDefaultChannel = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tv_clean_cache_size);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_clean_cache_size + "' for field 'mCashSize' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mCashSize = (android.widget.TextView) view;
    // These two layout rows get a click listener but no field, which is why reset has nothing to
    // clear for them.
    view = finder.findById(source, R.id.ly_clean_cash);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ly_clean_cash + "' for method 'cleanCashAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.cleanCashAction();
        }
      }
    );
    view = finder.findById(source, R.id.ly_defult_channel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ly_defult_channel + "' for method 'onChannelAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onChannelAction();
        }
      }
    );
  }

  /**
   * Sets the ten view fields back to null so the fragment stops holding the views. The click
   * listeners set in inject stay on the views themselves.
   */
  public static void reset(cn.com.en8848.ui.settings.SettingsFragment target) {
    target.mDown = null;
    target.mWifiDown = null;
    target.mBackgroundPlay = null;
    target.mNightModel = null;
    target.mSizeBig = null;
    target.mSizeMiddle = null;
    target.mSizeSmall = null;
    target.mPreview = null;
    target.mDefaultChannel = null;
    target.mCashSize = null;
  }
}
