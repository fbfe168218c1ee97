/*
 * Binds the five child views of a BigDayEnBigPicItem to its package-private fields by resource id,
 * and can clear them again. inject looks up each id in source in turn. It throws
 * IllegalStateException naming the field as soon as one id is absent, and otherwise casts the view
 * to the field's widget type. reset nulls the same five fields.
 */
package cn.com.en8848.ui.base.view.cell;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class BigDayEnBigPicItem$$ViewInjector {
  /**
   * Lookups run in field order and stop at the first missing id, so fields bound before that point
   * stay set while later ones keep their earlier values. A view of another class under one of
   * these ids throws ClassCastException at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.base.view.cell.BigDayEnBigPicItem target, Object source) {
    View view;
    view = finder.findById(source, R.id.iv_img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558547' for field 'mImg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mImg = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558511' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tv_desc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558548' for field 'mDesc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDesc = (android.widget.TextView) view;
    view = finder.findById(source, R.id.iv_iconr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558550' for field 'mIconR' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mIconR = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.iv_iconl);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558551' for field 'mIconL' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mIconL = (android.widget.ImageView) view;
  }

  /**
   * After this, setData on the target would dereference null fields until inject runs again.
   */
  public static void reset(cn.com.en8848.ui.base.view.cell.BigDayEnBigPicItem target) {
    target.mImg = null;
    target.mTitle = null;
    target.mDesc = null;
    target.mIconR = null;
    target.mIconL = null;
  }
}
