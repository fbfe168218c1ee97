/*
 * Binds the twelve views of the challenge detail screen onto HomeDetailActivity's fields: the
 * title bar, the tab strip and pager, and six text views plus one image that show the challenge
 * summary. Only the back icon gets a listener, which calls doBack. inject throws
 * IllegalStateException naming the field as soon as one id is missing, and casts each found view
 * to its field's type. reset nulls all twelve fields again.
 */
package cn.com.en8848.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.widget.views.PagerSlidingTabStrip;

public class HomeDetailActivity$$ViewInjector {
    /**
     * Every id is required and there is no branch for optional views, so a layout lacking any of
     * them fails at the first missing id.
     */
    public static void inject(ButterKnife.Finder finder, final HomeDetailActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.iv_back);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.backView = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.doBack();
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
        target.rightView = (TextView) view;

        view = finder.findById(source, R.id.indicator);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755273' for field 'mIndicator' was not found. If this view is optional add '@Optional' annotation.");
        }
        // Because of this cast, the view with id indicator must be a PagerSlidingTabStrip in the
        // layout, or a ClassCastException follows.
        target.indicatorView = (PagerSlidingTabStrip) view;

        view = finder.findById(source, R.id.pager);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755272' for field 'mPager' was not found. If this view is optional add '@Optional' annotation.");
        }
        // loadData passes pagerView to indicatorView.setViewPager, which ties these two bindings
        // together.
        target.pagerView = (ViewPager) view;

        view = finder.findById(source, R.id.home_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755576' for field 'homeName' was not found. If this view is optional add '@Optional' annotation.");
        }
        // initViews fills the six summary text views from the ActInfo extra; none of them takes a
        // listener here.
        target.homeName = (TextView) view;

        view = finder.findById(source, R.id.home_time);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755578' for field 'homeTime' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.homeTime = (TextView) view;

        view = finder.findById(source, R.id.home_people_count);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755579' for field 'homePeopleCount' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.homePeopleCount = (TextView) view;

        view = finder.findById(source, R.id.home_per_price);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755581' for field 'homePerPrice' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.homePerPrice = (TextView) view;

        view = finder.findById(source, R.id.home_progress);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755580' for field 'homeProgress' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.homeProgress = (TextView) view;

        view = finder.findById(source, R.id.home_price);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755582' for field 'homePrice' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.homePrice = (TextView) view;

        view = finder.findById(source, R.id.home_iv_act);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755583' for field 'homeIvAct' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The icon's drawable is chosen later in initViews from the challenge status.
        target.homeIvAct = (ImageView) view;

    }

    /**
     * Mirrors inject field for field; the back listener attached in inject is not removed.
     */
    public static void reset(HomeDetailActivity target) {
        target.backView = null;
        target.titleView = null;
        target.rightView = null;
        target.indicatorView = null;
        target.pagerView = null;
        target.homeName = null;
        target.homeTime = null;
        target.homePeopleCount = null;
        target.homePerPrice = null;
        target.homeProgress = null;
        target.homePrice = null;
        target.homeIvAct = null;

    }
}
