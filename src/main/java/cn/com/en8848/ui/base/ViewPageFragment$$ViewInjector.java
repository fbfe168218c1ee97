/*
 * Binds clicks for a ViewPageFragment: the views with ids tv_tb_1 and tv_tb_2 are looked up in
 * source through the finder, and clicks on them call onTb1Action and onTb2Action. If either view
 * is missing, an IllegalStateException is thrown at once.
 */
package cn.com.en8848.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class ViewPageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ViewPageFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_tb_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558618' for method 'onTb1Action' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onTb1Action();
        }
      });
    view = finder.findById(source, R.id.tv_tb_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558619' for method 'onTb2Action' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onTb2Action();
        }
      });
  }

  /**
   * Empty because inject stores no views in target fields, only click listeners.
   */
  public static void reset(ViewPageFragment target) {
  }
}
