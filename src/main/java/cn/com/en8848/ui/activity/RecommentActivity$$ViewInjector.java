/*
 * Binds RecommentActivity's header, action label and comment input from the source through the
 * ButterKnife finder, and wires the back image to doBack. The first missing id throws
 * IllegalStateException; reset clears the four fields.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class RecommentActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RecommentActivity target, Object source) {
        View view = finder.findById(source, R.id.iv_back);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mBack = (ImageView) view;
        // A tap on the back image calls doBack on the captured target, which finishes without
        // setting a result.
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
        target.mTitle = (TextView) view;
        // Bound as a plain TextView; the activity makes it visible as the submit label and
        // attaches its own click listener to it.
        view = finder.findById(source, R.id.tv_action);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755794' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mRight = (TextView) view;
        // The input whose text is read and sent when the action label is tapped.
        view = finder.findById(source, R.id.edit_content);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755302' for field 'editText' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.editText = (EditText) view;
    }

    /**
     * Nulls the four bound fields; the back view's listener stays attached.
     */
    public static void reset(RecommentActivity target) {
        target.mBack = null;
        target.mTitle = null;
        target.mRight = null;
        target.editText = null;
    }
}
