/*
 * Binds OfficialActivity's title bar, tab strip and pager from a layout source. inject finds each
 * id through the finder and throws IllegalStateException naming the view when one is absent;
 * otherwise it casts the view and stores it on the target. The back button also gets a click
 * listener that calls doBack, and reset nulls the five fields that inject set. The fields must be
 * injected before initViews and loadData use them, since neither method checks for null.
 */
package cn.com.en8848.sign;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.widget.views.PagerSlidingTabStrip;

public class OfficialActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final OfficialActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.iv_back);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.backView = (ImageView) view;
        // The anonymous listener keeps a reference to target, so every back click finishes that
        // same activity.
        view.setOnClickListener(
                new View.OnClickListener() {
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
        target.actionView = (TextView) view;
        view = finder.findById(source, R.id.indicator);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755273' for field 'mIndicator' was not found. If this view is optional add '@Optional' annotation.");
        }
        // Throws ClassCastException if the indicator id holds a widget other than
        // PagerSlidingTabStrip.
        target.tabStrip = (PagerSlidingTabStrip) view;
        view = finder.findById(source, R.id.pager);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755272' for field 'mPager' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.viewPager = (ViewPager) view;
    }

    /**
     * Only the fields are cleared; the back listener stays attached to its view.
     */
    public static void reset(OfficialActivity target) {
        target.backView = null;
        target.titleView = null;
        target.actionView = null;
        target.tabStrip = null;
        target.viewPager = null;
    }
}
