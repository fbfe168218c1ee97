/*
 * Binds the six views of the new-password screen from a source onto FindCodeActivityThird's
 * package-private fields. It also wires the back icon to doFinish and the finish button to
 * doRequestData. inject looks up each id through the Finder, throws IllegalStateException at the
 * first id it cannot find, casts the found view to the field's type and stores it. reset sets
 * those same six fields back to null. The activity's view fields stay null until inject has run.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class FindCodeActivityThird$$ViewInjector {
    /**
     * source is passed to finder.findById unchanged, so this method only fixes which ids are
     * required and in what order. Because lookups run in a fixed order, a layout missing several
     * ids reports only the first missing one.
     */
    public static void inject(ButterKnife.Finder finder, final FindCodeActivityThird target, Object source) {
        View view;
        view = finder.findById(source, R.id.iv_back);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doFinish' was not found. If this view is optional add '@Optional' annotation.");
        }
        // A view that has the right id but a different class makes this cast throw
        // ClassCastException instead of the IllegalStateException above.
        target.backView = (ImageView) view;
        // The anonymous listener captures the final target and calls its public doFinish on every
        // tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.doFinish();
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

        view = finder.findById(source, R.id.et_code1);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755262' for field 'mCode1' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.code1Field = (EditText) view;

        view = finder.findById(source, R.id.et_code2);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755263' for field 'mCode2' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.code2Field = (EditText) view;

        view = finder.findById(source, R.id.btn_finish);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755264' for field 'mFinish' and method 'doRequestData' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.finishButton = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.doRequestData();
            }
        });
    }

    /**
     * Clears exactly the fields inject set; the listeners already attached to the views are left
     * in place.
     */
    public static void reset(FindCodeActivityThird target) {
        target.backView = null;
        target.titleView = null;
        target.rightView = null;
        target.code1Field = null;
        target.code2Field = null;
        target.finishButton = null;
    }
}
