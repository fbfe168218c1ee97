/*
 * Binds the dictionary fragment's view fields from a root and wires the two tab labels' clicks to
 * the fragment's tab handlers. inject looks up each id through the Finder and throws
 * IllegalStateException as soon as a required view is absent, then casts and assigns it. reset
 * clears the same four fields so the fragment holds no view references once its layout is gone.
 * inject must run before the fragment touches mPager, the tab labels or mLine2.
 */
package cn.com.en8848.ui.dictionaries;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class DictionariesFragment$$ViewInjector {
    /**
     * target is final because the anonymous click listeners capture it; source is whatever root
     * the Finder searches.
     */
    public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.dictionaries.DictionariesFragment target, Object source) {
        View view;
        view = finder.findById(source, R.id.vPager);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558598' for field 'mPager' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The null check comes before the cast because casting null succeeds in Java, and the
        // failure would otherwise surface only at first use of the field.
        target.mPager = (ViewPager) view;
        view = finder.findById(source, R.id.friends_comments_text);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558595' for field 'tbDictionaries' and method 'onTabDictionariesAction' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tbDictionaries = (TextView) view;
        // The listener ignores the clicked view and just forwards to the handler, so a tap equals
        // calling onTabDictionariesAction directly.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onTabDictionariesAction();
                    }
                });
        view = finder.findById(source, R.id.activities_recommended_text);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558596' for field 'tbTranslate' and method 'onTabTranslateAction' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tbTranslate = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onTabTranslateAction();
                    }
                });
        // mLine2 is held as a plain View, so no cast is needed for it.
        view = finder.findById(source, R.id.v_line_2);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558597' for field 'mLine2' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mLine2 = view;
    }

    /**
     * Nulls the same fields inject filled; the click listeners stay attached to the views
     * themselves.
     */
    public static void reset(cn.com.en8848.ui.dictionaries.DictionariesFragment target) {
        target.mPager = null;
        target.tbDictionaries = null;
        target.tbTranslate = null;
        target.mLine2 = null;
    }
}
