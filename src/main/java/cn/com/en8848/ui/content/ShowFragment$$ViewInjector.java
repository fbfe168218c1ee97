/*
 * Binds a ShowFragment's views to its fields and click handlers, and clears those fields again.
 * inject looks up eight required views by resource id through the given Finder and casts each one
 * to its field's type. Every view except the DefaultView also gets a click listener that calls the
 * matching ShowFragment action method. reset nulls the same eight fields. inject needs the
 * fragment's view to exist already, because any missing id throws at once.
 */
package cn.com.en8848.ui.content;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class ShowFragment$$ViewInjector {
  /**
   * Views are bound in a fixed order. The first id that is not found throws IllegalStateException,
   * so fields bound before it stay set and the later ones stay untouched. The single local view is
   * reused for every lookup.
   */
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.content.ShowFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.ly_defult);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ly_defult + "' for field 'mDefView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // ly_defult has no click method, so only the field is assigned.
    target.mDefView = (cn.com.en8848.ui.base.widget.DefaultView) view;
    view = finder.findById(source, R.id.btn_play_loop_one);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_play_loop_one + "' for field 'mPlayLoopOne' and method 'onPlayLoopOneAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPlayLoopOne = (android.widget.ImageButton) view;
    // The listener captures the final target, so a click always reaches this fragment instance's
    // onPlayLoopOneAction. The clicked View argument p0 is ignored.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onPlayLoopOneAction();
        }
      });
    // Each remaining button follows the same pattern: require the view, cast it to ImageButton,
    // store it, then attach a listener that forwards to the action method named in the exception
    // text.
    view = finder.findById(source, R.id.btn_play);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_play + "' for field 'mPlayBtn' and method 'onPlayAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPlayBtn = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onPlayAction();
        }
      });
    view = finder.findById(source, R.id.btn_mark);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_mark + "' for field 'mMarkBtn' and method 'onMarkAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mMarkBtn = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onMarkAction();
        }
      });
    view = finder.findById(source, R.id.btn_share);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_share + "' for field 'mShareBtn' and method 'onShareAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mShareBtn = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onShareAction();
        }
      });
    view = finder.findById(source, R.id.btn_tanslation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_tanslation + "' for field 'mTanslation' and method 'onTanslationAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTanslation = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onTanslationAction();
        }
      });
    view = finder.findById(source, R.id.btn_great);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_great + "' for field 'mGreat' and method 'onGreatAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mGreat = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onGreatAction();
        }
      });
    // btn_down forwards to downAction, whose name does not follow the on...Action pattern the
    // other buttons use.
    view = finder.findById(source, R.id.btn_down);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_down + "' for field 'mDown' and method 'downAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDown = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.downAction();
        }
      });
  }

  /**
   * Nulls every field that inject set, so the fragment no longer holds the old views. The click
   * listeners are not removed here; they stay attached to the views themselves.
   */
  public static void reset(cn.com.en8848.ui.content.ShowFragment target) {
    target.mDefView = null;
    target.mPlayLoopOne = null;
    target.mPlayBtn = null;
    target.mMarkBtn = null;
    target.mShareBtn = null;
    target.mTanslation = null;
    target.mGreat = null;
    target.mDown = null;
  }
}
