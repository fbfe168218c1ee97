/*
 * Binds LuckMonkeyActivity's seven views from a layout source through a ButterKnife finder into
 * its package-visible fields. Three of them get click handlers: btn_action calls onDrawClick,
 * btn_buy calls showPayWindow and btn_history calls showLotteryRecords. Every lookup is required;
 * the first missing view throws IllegalStateException and leaves the fields set before it in
 * place. reset nulls all seven fields.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.widget.views.monkey.LuckyMonkeyPanelView;

public class LuckMonkeyActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it; each listener keeps a reference to
   * the activity for as long as its view holds it.
   */
  public static void inject(ButterKnife.Finder finder, final LuckMonkeyActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.lucky_panel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755283' for field 'luckyPanel' was not found. If this view is optional add '@Optional' annotation.");
    }
    // lucky_panel must be a LuckyMonkeyPanelView in the layout, or the cast throws
    // ClassCastException before any later field is assigned.
    target.luckyPanel = (LuckyMonkeyPanelView) view;
    view = finder.findById(source, R.id.btn_action);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755284' for field 'btnAction' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The same view is both the btnAction field, which LuckMonkeyActivity disables during a spin,
    // and the draw trigger wired below.
    target.btnAction = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
         public void onClick(View v) {
          target.onDrawClick();
        }
      });
    view = finder.findById(source, R.id.view_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755278' for field 'viewContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewContainer = (LinearLayout) view;
    view = finder.findById(source, R.id.tv_lottery_count);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755280' for field 'mCount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lotteryCountText = (TextView) view;
    view = finder.findById(source, R.id.btn_buy);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755281' for field 'mBtnBuy' and method 'doBuy' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnBuy = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
         public void onClick(View v) {
          target.showPayWindow();
        }
      });
    view = finder.findById(source, R.id.btn_history);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755282' for field 'mBtnHistory' and method 'showLottery' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnHistory = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
         public void onClick(View v) {
          target.showLotteryRecords();
        }
      });
    view = finder.findById(source, R.id.lottery_tips);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755285' for field 'mLotteryTips' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lotteryTipsText = (TextView) view;
  }

  /**
   * Only the fields are cleared; the click listeners stay on their views.
   */
  public static void reset(LuckMonkeyActivity target) {
    target.luckyPanel = null;
    target.btnAction = null;
    target.viewContainer = null;
    target.lotteryCountText = null;
    target.btnBuy = null;
    target.btnHistory = null;
    target.lotteryTipsText = null;
  }
}
