/*
 * Binds MyMatchHistoryActivity's views from a layout source. inject looks up each id through the
 * finder and throws IllegalStateException when a view is missing; otherwise it casts the view to
 * the field's widget type and stores it on the target. Four of the views also get click listeners
 * that call back into the activity. reset clears the seven stored view fields; the wealth row is
 * never stored, so reset has nothing to clear for it. inject must run before the activity touches
 * any of these fields.
 */
package cn.com.en8848.sign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMatchHistoryActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyMatchHistoryActivity target, Object source) {
        // One local is reused for every lookup, so each null check must stay directly after its
        // findById, before the value is cast or given a listener.
        View view;
        view = finder.findById(source, R.id.iv_back);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast throws ClassCastException if the layout puts a different widget type under this
        // id.
        target.backView = (ImageView) view;
        // Each listener captures the final target, so a click always reaches the activity instance
        // that was passed to inject.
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
        view = finder.findById(source, R.id.swipeRefreshLayout);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755258' for field 'pullRefreshLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.refreshLayout = (SmartRefreshLayout) view;
        view = finder.findById(source, R.id.recy_my_match);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755296' for field 'mMyMatch' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.recyclerView = (RecyclerView) view;
        view = finder.findById(source, R.id.tv_my_gold);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755295' for field 'mMyGold' and method 'doShowTips' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.goldView = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.doShowTips();
                    }
                });
        view = finder.findById(source, R.id.tv_tips);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755225' for field 'mTips' and method 'toAttendAct' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tipsView = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.toAttendAct();
                    }
                });
        // This row is bound only for its click; no field receives it.
        view = finder.findById(source, R.id.rl_wealth);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755294' for method 'doCharge' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.doCharge();
                    }
                });
    }

    /**
     * Nulls exactly the fields that inject assigned; the listeners already set on the views are
     * left in place.
     */
    public static void reset(MyMatchHistoryActivity target) {
        target.backView = null;
        target.titleView = null;
        target.actionView = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.goldView = null;
        target.tipsView = null;
    }
}
