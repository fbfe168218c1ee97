/*
 * Assigns the image, title and two icon views found in the source to a SliderViewItem's fields,
 * and reset sets them back to null. Each id is required. A missing one throws
 * IllegalStateException and stops binding, with earlier fields already set. The ids and their
 * order match the BigSliderViewItem binder.
 */
package cn.com.en8848.ui.base.view.slider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SliderViewItem$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.base.view.slider.SliderViewItem target, Object source) {
        View view;
        // The found view is cast to the field's type, so a layout with another view class under
        // this id fails with ClassCastException.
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

    public static void reset(cn.com.en8848.ui.base.view.slider.SliderViewItem target) {
        target.mImg = null;
        target.mTitle = null;
        target.iconr = null;
        target.iconl = null;
    }
}
