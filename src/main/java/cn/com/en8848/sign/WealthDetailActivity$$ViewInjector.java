/*
 * Binds WealthDetailActivity's list and title bar from a layout source. inject looks up each id
 * through the finder and throws IllegalStateException when one is missing; otherwise it casts the
 * view and stores it on the target. It also wires the back button to doBack, and reset nulls the
 * four fields again.
 */
package cn.com.en8848.sign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class WealthDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final WealthDetailActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.recycle_wealth_detail);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755340' for field 'mRecycleView' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The activity's setupRecyclerView still checks this field for null, since a response may
        // arrive after reset has cleared it.
        target.recyclerView = (RecyclerView) view;
        view = finder.findById(source, R.id.iv_back);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doback' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.backView = (ImageView) view;
        // The listener captures target, so clicks call doBack on the instance that was injected.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.doBack();
                    }
                });
        view = finder.findById(source, R.id.tv_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755380' for field 'mtitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.titleView = (TextView) view;
        view = finder.findById(source, R.id.tv_action);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755794' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.actionView = (TextView) view;
    }

    /**
     * The listeners stay on their views; only the field references are dropped.
     */
    public static void reset(WealthDetailActivity target) {
        target.recyclerView = null;
        target.backView = null;
        target.titleView = null;
        target.actionView = null;
    }
}
