/*
 * Binds the five child views of a SearchItem to its fields by looking each one up through the
 * finder in the given source, and clears those fields again. inject fills mTitle, mDesc, mIconL,
 * mIconR and mTime in that order. It throws IllegalStateException at the first id that resolves to
 * nothing, and fields assigned before that point stay set. reset nulls all five fields so the item
 * stops holding the views.
 */
package cn.com.en8848.ui.base.view.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchItem$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.base.view.cell.SearchItem target, Object source) {
        View view;
        // Each lookup reuses the single view local. After the non-null check the view is cast, so
        // a view of another class under this id fails with ClassCastException.
        view = finder.findById(source, 2131558511);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558511' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mTitle = (TextView) view;
        view = finder.findById(source, 2131558548);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558548' for field 'mDesc' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mDesc = (TextView) view;
        view = finder.findById(source, 2131558551);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558551' for field 'mIconL' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mIconL = (ImageView) view;
        view = finder.findById(source, 2131558550);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558550' for field 'mIconR' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mIconR = (ImageView) view;
        view = finder.findById(source, 2131558605);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558605' for field 'mTime' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mTime = (TextView) view;
    }

    /**
     * Only the fields are cleared; the views themselves and their contents are left as they are.
     */
    public static void reset(cn.com.en8848.ui.base.view.cell.SearchItem target) {
        target.mTitle = null;
        target.mDesc = null;
        target.mIconL = null;
        target.mIconR = null;
        target.mTime = null;
    }
}
