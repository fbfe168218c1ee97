/*
 * Binds the six views of the word-lookup page onto the fragment's fields and sends the clear
 * button's clicks to onCleanAction. Each lookup goes through the Finder against source. A missing
 * id aborts with an IllegalStateException naming the field, so a layout lacking one of these views
 * fails at bind time rather than at first use. Views are assigned in order, so if binding fails,
 * the fields bound before the missing view are already set. reset clears all six fields so the
 * fragment drops its view references when the layout goes away.
 */
package cn.com.en8848.ui.dictionaries;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class DictionariesTabFragment$$ViewInjector {
    /**
     * Must run before the fragment's listeners in onActivityCreated read mKeyword or mClean, which
     * would otherwise be null.
     */
    public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.dictionaries.DictionariesTabFragment target, Object source) {
        View view;
        view = finder.findById(source, R.id.keyword);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558587' for field 'mKeyword' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mKeyword = (EditText) view;
        view = finder.findById(source, R.id.tv_explains);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558601' for field 'mExplains' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mExplains = (TextView) view;
        view = finder.findById(source, R.id.tv_phonetic);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558600' for field 'mPhonetic' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mPhonetic = (TextView) view;
        view = finder.findById(source, R.id.tv_translation);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558599' for field 'mTranslation' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mTranslation = (TextView) view;
        view = finder.findById(source, R.id.btn_clean);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558588' for field 'mClean' and method 'onCleanAction' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The clear button fills mClean, whose visibility the fragment toggles with the text, and
        // it also routes clicks to onCleanAction.
        target.mClean = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onCleanAction();
                    }
                });
        // mLoading is the inline spinner the fragment shows while a lookup request is running.
        view = finder.findById(source, R.id.loading);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558699' for field 'mLoading' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mLoading = (ProgressBar) view;
    }

    /**
     * Only the field references are dropped; the listener set by inject stays attached to the
     * clear button.
     */
    public static void reset(cn.com.en8848.ui.dictionaries.DictionariesTabFragment target) {
        target.mKeyword = null;
        target.mExplains = null;
        target.mPhonetic = null;
        target.mTranslation = null;
        target.mClean = null;
        target.mLoading = null;
    }
}
