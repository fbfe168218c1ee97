/*
 * Binds RewardActivity's header, tab strip, pager and reward button to its fields. inject fetches
 * each id through the ButterKnife finder and throws IllegalStateException when one is absent. It
 * then casts the view into its field and wires the back and reward views to onBackClick and
 * onRewardClick on the same target. reset clears all six fields.
 */
package cn.com.en8848.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.widget.views.PagerSlidingTabStrip;

public class RewardActivity$$ViewInjector {
  /**
   * Lookups run in order and stop at the first missing view, so later fields stay unset. A view of
   * the wrong class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final RewardActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.iv_back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'ivBack' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.ivBack = (ImageView) view;
      // The back image is both stored in a field and made clickable, and a click finishes the
      // activity through onBackClick.
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View p0) {
            target.onBackClick();
          }
        });
    }
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755380' for field 'tvTitle' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.tvTitle = (TextView) view;
    }
    view = finder.findById(source, R.id.tv_action);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755794' for field 'tvAction' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.tvAction = (TextView) view;
    }
    view = finder.findById(source, R.id.indicator);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755273' for field 'mIndicator' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.indicator = (PagerSlidingTabStrip) view;
    }
    view = finder.findById(source, R.id.pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755272' for field 'mPager' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.pager = (ViewPager) view;
    }
    view = finder.findById(source, R.id.iv_reward);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755591' for field 'mReward' and method 'doReward' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.rewardButton = (ImageView) view;
      // A click on the reward image opens the payment popup through onRewardClick.
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View p0) {
            target.onRewardClick();
          }
        });
    }
  }

  /**
   * Only the fields are cleared; the click listeners remain on their views.
   */
  public static void reset(RewardActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAction = null;
    target.indicator = null;
    target.pager = null;
    target.rewardButton = null;
  }
}
