/*
 * Binds the views of ChallengeHomeActivity's layout to its fields and attaches their click
 * handlers. inject looks up each required id through the finder and throws IllegalStateException
 * as soon as one is missing. For each id it stores the cast view on the activity and, for
 * clickable views, installs a listener that calls back into the activity. reset clears the same
 * fields afterwards.
 */
package cn.com.en8848.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class ChallengeHomeActivity$$ViewInjector {
  /**
   * source is passed unchanged to finder.findById for every lookup, so the finder decides where
   * ids are resolved. Views are bound in a fixed order, so an exception midway leaves the earlier
   * fields already set.
   */
  public static void inject(ButterKnife.Finder finder, final ChallengeHomeActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.iv_back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backView = (ImageView) view;
    // The listener ignores the clicked view and calls goBack, which finishes the activity.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.goBack();
        }
      });
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755380' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleView = (TextView) view;
    view = finder.findById(source, R.id.tv_action);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755794' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.actionView = (TextView) view;
    view = finder.findById(source, R.id.iv_official);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755268' for field 'ivOfficial' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.officialIcon = (ImageView) view;
    // Both icons share this handler and pass the clicked view on, so onViewClicked tells them
    // apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findById(source, R.id.iv_add);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755269' for field 'ivAdd' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addIcon = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The instruction view only gets a listener and is stored in no field, so reset has nothing to
    // clear for it.
    view = finder.findById(source, R.id.instruction);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755270' for method 'showInstruction' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.showInstruction();
        }
      });
  }

  /**
   * Nulls every field that inject assigned. It does not remove the click listeners that inject set
   * on the views.
   */
  public static void reset(ChallengeHomeActivity target) {
    target.backView = null;
    target.titleView = null;
    target.actionView = null;
    target.officialIcon = null;
    target.addIcon = null;
  }
}
