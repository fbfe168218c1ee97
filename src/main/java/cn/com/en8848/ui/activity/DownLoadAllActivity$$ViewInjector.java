/*
 * Binds the views of DownLoadAllActivity's layout to that activity's package-visible fields, wires
 * four click handlers, and clears those fields again on reset. inject looks up each id through the
 * supplied finder and source, stops at the first missing view, casts each view to its field's type
 * and stores it. reset sets the same eight fields back to null, so the activity no longer refers
 * to the views.
 */
package cn.com.en8848.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class DownLoadAllActivity$$ViewInjector {
    /**
     * Each lookup reuses the single local view. Every id here is required, so the first absent
     * view throws an IllegalStateException, and any fields after it keep whatever value they
     * already had.
     */
    public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.activity.DownLoadAllActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.iv_back);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mBack = (ImageView) view;
        // The listener captures the final target, so a click on the back image calls doBack on the
        // same activity that was injected.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.doBack();
                    }
                });
        view = finder.findById(source, R.id.btn_all);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755255' for field 'btnAll' and method 'selecAll' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.btnAll = (Button) view;
        // btn_all calls selecAll, which marks every row on the current page as checked.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.selecAll();
                    }
                });
        view = finder.findById(source, R.id.btn_other);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755256' for field 'btnOther' and method 'selecOther' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.btnOther = (Button) view;
        // btn_other calls selecOther, which flips each row's checked state instead of checking
        // every row.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.selecOther();
                    }
                });
        view = finder.findById(source, R.id.btn_down);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755257' for field 'btnDown' and method 'startDown' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.btnDown = (Button) view;
        // btn_down calls startDown, which begins the batch download of the checked rows.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.startDown();
                    }
                });
        // The remaining four views get no listener here; the activity attaches the spinner's
        // selection listener itself in initListeners.
        view = finder.findById(source, R.id.recy_down_all);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755254' for field 'recyDownAll' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.recyDownAll = (RecyclerView) view;
        view = finder.findById(source, R.id.tv_tips);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755225' for field 'tvTips' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTips = (TextView) view;
        view = finder.findById(source, R.id.spinner_down);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755253' for field 'spinnerDown' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.spinnerDown = (Spinner) view;
        view = finder.findById(source, R.id.tv_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755380' for field 'tvTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvTitle = (TextView) view;
    }

    /**
     * Only the activity's references are dropped; the listeners set in inject stay attached to the
     * views themselves.
     */
    public static void reset(cn.com.en8848.ui.activity.DownLoadAllActivity target) {
        target.mBack = null;
        target.btnAll = null;
        target.btnOther = null;
        target.btnDown = null;
        target.recyDownAll = null;
        target.tvTips = null;
        target.spinnerDown = null;
        target.tvTitle = null;
    }
}
