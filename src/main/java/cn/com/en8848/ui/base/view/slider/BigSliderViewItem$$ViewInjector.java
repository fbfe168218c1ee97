/*
 * Looks up the image, title and two icon views of a BigSliderViewItem through the finder, assigns
 * them to its fields, and nulls them in reset. Every view is required. The first id that yields
 * null throws IllegalStateException, and fields assigned before it stay set. The four ids match
 * those in the SliderViewItem binder, so both layouts must define all of them.
 */
package cn.com.en8848.ui.base.view.slider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BigSliderViewItem$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.base.view.slider.BigSliderViewItem target, Object source) {
        View view;
        view = finder.findById(source, 2131558547);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558547' for field 'mImg' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mImg = (ImageView) view;
        view = finder.findById(source, 2131558511);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558511' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mTitle = (TextView) view;
        // The right icon is bound before the left, which only decides which error appears when
        // several views are missing.
        view = finder.findById(source, 2131558550);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558550' for field 'iconr' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.iconr = (ImageView) view;
        view = finder.findById(source, 2131558551);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131558551' for field 'iconl' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.iconl = (ImageView) view;
    }

    public static void reset(cn.com.en8848.ui.base.view.slider.BigSliderViewItem target) {
        target.mImg = null;
        target.mTitle = null;
        target.iconr = null;
        target.iconl = null;
    }
}
