/*
 * Binds the four TextView fields of a DiscussTodayListAdapter.ViewHelper to views found under a
 * source object, and clears them again. inject looks each id up through the given Finder, casts
 * the result and stores it, throwing IllegalStateException with the id and field name as soon as
 * one lookup returns null; reset sets every field back to null so the helper stops holding the
 * row's views.
 */
package cn.com.en8848.ui.base.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DiscussTodayListAdapter$ViewHelper$$ViewInjector {
  /**
   * Fields are assigned in this order, so if a later lookup fails the earlier fields are already
   * set on the target when the exception is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final DiscussTodayListAdapter.ViewHelper target, Object source) {
    View view;
    view = finder.findById(source, 2131558602);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558602' for field 'mUsername' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mUsername = (TextView) view;
    view = finder.findById(source, 2131558603);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558603' for field 'mCount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mCount = (TextView) view;
    view = finder.findById(source, 2131558604);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558604' for field 'mContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mContent = (TextView) view;
    view = finder.findById(source, 2131558605);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558605' for field 'mTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTime = (TextView) view;
  }

  public static void reset(DiscussTodayListAdapter.ViewHelper target) {
    target.mUsername = null;
    target.mCount = null;
    target.mContent = null;
    target.mTime = null;
  }
}
