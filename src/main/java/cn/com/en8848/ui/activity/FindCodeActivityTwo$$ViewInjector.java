/*
 * Binds the seven views of the SMS verification screen onto FindCodeActivityTwo's fields and
 * attaches three click handlers: the back icon calls doFinish, the resend label calls
 * doRequestCode and the finish button calls doRequestData. inject fetches each id through the
 * Finder and throws IllegalStateException naming the field when an id is absent; otherwise it
 * casts and stores the view. reset nulls the same seven fields. A missing view aborts inject
 * partway, so fields bound earlier stay set while later ones remain null.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class FindCodeActivityTwo$$ViewInjector {
    /**
     * The Finder decides how source is searched; this method only decides which ids must exist,
     * which type each is cast to and which method each click calls.
     */
    public static void inject(ButterKnife.Finder finder, final FindCodeActivityTwo target, Object source) {
        View view;
        view = finder.findById(source, R.id.iv_back);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doFinish' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.backView = (ImageView) view;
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

        view = finder.findById(source, R.id.tv_phone_tip);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755265' for field 'mTips' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tipsView = (TextView) view;

        view = finder.findById(source, R.id.request_code);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755267' for field 'mRequest' and method 'doRequestCode' was not found. If this view is optional add '@Optional' annotation.");
        }
        // requestView is a TextView, yet it receives a click listener, so tapping the text itself
        // triggers doRequestCode.
        target.requestView = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.doRequestCode();
            }
        });
        view = finder.findById(source, R.id.et_code);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755266' for field 'mCode' was not found. If this view is optional add '@Optional' annotation.");
        }
        // codeField gets no listener; its text is read only when the finish button is tapped.
        target.codeField = (EditText) view;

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
     * Nulls the view fields only; the anonymous listeners still reach target through the views
     * they were set on.
     */
    public static void reset(FindCodeActivityTwo target) {
        target.backView = null;
        target.titleView = null;
        target.rightView = null;
        target.tipsView = null;
        target.requestView = null;
        target.codeField = null;
        target.finishButton = null;
    }
}
