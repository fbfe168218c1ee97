/*
 * Binds seven views of the menu fragment's layout to its package-visible fields, and can clear
 * them again. inject looks each view up in source through the finder, checks it and casts it to
 * the field's type; reset sets the same seven fields back to null. inject must run before the
 * fragment touches those fields. The first lookup that returns null stops it with an
 * IllegalStateException, so any fields after the missing view are left unassigned.
 */
package cn.com.en8848.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class MenuRightFragment$$ViewInjector {
  /**
   * One local variable is reused for every lookup. Each cast assumes the layout declares that view
   * with the field's type; a mismatch fails with a ClassCastException rather than the
   * IllegalStateException used for a missing view.
   */
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.main.MenuRightFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.iv_user_info);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558628' for field 'user_info' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.user_info = (CircleImageView) view;
    view = finder.findById(source, R.id.tv_user_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558629' for field 'mUsername' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mUsername = (TextView) view;
    view = finder.findById(source, R.id.change_user_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558630' for field 'change_name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.change_name = (TextView) view;
    view = finder.findById(source, R.id.me_item1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558631' for field 'me_item1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.me_item1 = (LinearLayout) view;
    view = finder.findById(source, R.id.me_item2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558632' for field 'me_item2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.me_item2 = (LinearLayout) view;
    view = finder.findById(source, R.id.me_item3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558633' for field 'me_item3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.me_item3 = (LinearLayout) view;
    view = finder.findById(source, R.id.me_item4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558634' for field 'me_item4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.me_item4 = (LinearLayout) view;
  }

  /**
   * Clears every field that inject assigns. A field added to inject needs a matching line here, or
   * the fragment keeps a reference to a view from a discarded layout.
   */
  public static void reset(cn.com.en8848.ui.main.MenuRightFragment target) {
    target.user_info = null;
    target.mUsername = null;
    target.change_name = null;
    target.me_item1 = null;
    target.me_item2 = null;
    target.me_item3 = null;
    target.me_item4 = null;
  }
}
