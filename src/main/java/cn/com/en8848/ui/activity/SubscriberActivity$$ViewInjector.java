/*
 * Binds the views of SubscriberActivity. inject looks up each required id through the finder,
 * throws IllegalStateException naming the field when a view is missing, and casts each found view
 * into its field. It also wires the back icon to closeActivity. reset sets the same four fields
 * back to null.
 */
package cn.com.en8848.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class SubscriberActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SubscriberActivity target, Object source) {
        View view;
        // Lookups run in a fixed order, so an exception stops inject partway and leaves the later
        // fields unset.
        view = finder.findById(source, R.id.recycle_subscriber);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131755318" + "' for field 'mRecycleView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.recyclerView = (RecyclerView) view;
        view = finder.findById(source, R.id.iv_back);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131755793" + "' for field 'mBack' and method 'doback' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.backButton = (ImageView) view;
        // A click on the back image finishes the activity through closeActivity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v
            ) {
                target.closeActivity();
            }
        });
        view = finder.findById(source, R.id.tv_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131755380" + "' for field 'mtitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.titleView = (TextView) view;
        view = finder.findById(source, R.id.tv_action);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131755794" + "' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.actionView = (TextView) view;
    }

    /**
     * reset only nulls the four fields; it does not detach the click listener set by inject.
     */
    public static void reset(SubscriberActivity target) {
        target.recyclerView = null;
        target.backButton = null;
        target.titleView = null;
        target.actionView = null;
    }
}
