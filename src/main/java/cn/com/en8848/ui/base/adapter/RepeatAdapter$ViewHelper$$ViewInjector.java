/*
 * Attaches the title TextView, three Buttons and the expandable LinearLayout of a
 * RepeatAdapter.ViewHelper to views found under a source object, and reset clears those five
 * fields. Each id is required: inject stops with an IllegalStateException naming the id and field
 * at the first lookup that returns null.
 */
package cn.com.en8848.ui.base.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RepeatAdapter$ViewHelper$$ViewInjector {
  /**
   * ViewHelper's constructor hides mPlay right after this runs, so mPlay must already be set
   * whenever inject returns normally.
   */
  public static void inject(ButterKnife.Finder finder, final RepeatAdapter.ViewHelper target, Object source) {
    View view;
    view = finder.findById(source, 2131558511);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558511' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (TextView) view;
    view = finder.findById(source, 2131558774);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558774' for field 'mPlay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPlay = (Button) view;
    view = finder.findById(source, 2131558772);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558772' for field 'mAudio' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mAudio = (Button) view;
    view = finder.findById(source, 2131558691);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558691' for field 'mRepeat' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mRepeat = (Button) view;
    // RepeatAdapter.getView also assigns mExplayout itself after construction, looking it up from
    // the row view.
    view = finder.findById(source, 2131558770);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558770' for field 'mExplayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mExplayout = (LinearLayout) view;
  }

  public static void reset(RepeatAdapter.ViewHelper target) {
    target.title = null;
    target.mPlay = null;
    target.mAudio = null;
    target.mRepeat = null;
    target.mExplayout = null;
  }
}
