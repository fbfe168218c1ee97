/*
 * Binds SignActivity's fourteen views from a layout source and wires their clicks. inject looks up
 * each id through the finder in a fixed sequence, throws IllegalStateException when one is absent,
 * casts it to the field's widget type and stores it in the activity's package-private field. Ten
 * of the views also get click listeners: the back button calls goBack, and the other nine forward
 * the clicked view to onViewClicked, which dispatches on its id. reset nulls the same fourteen
 * fields.
 */
package cn.com.en8848.ui.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

import com.ldf.calendar.view.MonthPager;

public class SignActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.activity.SignActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.iv_back);
    // Throwing here stops inject part way, so fields bound earlier stay set and every later one
    // stays null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backButton = (ImageView) view;
    // The anonymous listeners capture target, which is why the parameter is final; this one
    // ignores the clicked view and calls goBack.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.goBack();
        }
      });
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755380' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleView = (TextView) view;
    // tv_action is bound without a listener; SignActivity only hides it.
    view = finder.findById(source, R.id.tv_action);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755794' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.actionView = (TextView) view;
    view = finder.findById(source, R.id.show_month_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755729' for field 'showMonthView' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.showMonthView = (TextView) view;
    // Each onViewClicked listener passes p0, the clicked view, so the one handler can tell the
    // sources apart by getId; the month label bound here matches no case there, so its clicks do
    // nothing.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findById(source, R.id.show_year_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755730' for field 'showYearView' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.showYearView = (TextView) view;
    // The year label, like the month label, reaches onViewClicked without a matching case.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findById(source, R.id.choose_date_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755728' for field 'chooseDateView' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    // chooseDateView is cast to LinearLayout; a layout that uses another widget class for this id
    // makes the cast throw ClassCastException. Its clicks also match no case in onViewClicked.
    target.chooseDateView = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findById(source, R.id.back_today_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755731' for field 'backTodayButton' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    // back_today_button leads to backToToday through onViewClicked.
    target.backTodayButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findById(source, R.id.scroll_switch);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755732' for field 'scrollSwitch' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    // scroll_switch drives the WEEK and non-WEEK branch in onViewClicked.
    target.scrollSwitch = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findById(source, R.id.next_month);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755733' for field 'nextMonth' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    // next_month and last_month move the month pager one page forward or back from its current
    // position.
    target.nextMonth = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findById(source, R.id.last_month);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755734' for field 'lastMonth' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lastMonth = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findById(source, R.id.content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755187' for field 'content' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The content layout gets a listener too; onViewClicked has an empty case for it, so a tap on
    // it is taken with no further effect.
    target.contentLayout = (CoordinatorLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // monthPager and signRecycler get no listeners here; SignActivity sets up the pager's adapter
    // and page listener itself.
    view = finder.findById(source, R.id.calendar_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755736' for field 'monthPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.monthPager = (MonthPager) view;
    view = finder.findById(source, R.id.sign_recy);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755737' for field 'recyclerView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.signRecycler = (RecyclerView) view;
    view = finder.findById(source, R.id.tv_tianti);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755735' for field 'tianti' and method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
    }
    // tiantiView opens TiantiActivity through onViewClicked.
    target.tiantiView = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears the fourteen references set by inject; the click listeners stay on their views, and
   * each still holds target.
   */
  public static void reset(cn.com.en8848.ui.activity.SignActivity target) {
    target.backButton = null;
    target.titleView = null;
    target.actionView = null;
    target.showMonthView = null;
    target.showYearView = null;
    target.chooseDateView = null;
    target.backTodayButton = null;
    target.scrollSwitch = null;
    target.nextMonth = null;
    target.lastMonth = null;
    target.contentLayout = null;
    target.monthPager = null;
    target.signRecycler = null;
    target.tiantiView = null;
  }
}
