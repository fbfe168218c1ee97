/*
 * Binds HomeFragment's pager, two tab labels and divider line by id, throwing
 * IllegalStateException for any view that is missing. It also sets each tab's click to call the
 * fragment: the first tab calls onTabDictionariesAction, the second calls onTabTranslateAction.
 * reset nulls all four fields but leaves the click listeners on the views.
 */
package cn.com.en8848.ui.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.vPager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558598' for field 'mPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mPager = (ViewPager) view;
    view = finder.findById(source, R.id.tv_tb_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558618' for field 'mTb1' and method 'onTabDictionariesAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTb1 = (TextView) view;
    // The listener captures target, which is final for this reason, so a click calls into the
    // fragment that was injected.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onTabDictionariesAction();
        }
      });
    view = finder.findById(source, R.id.tv_tb_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558619' for field 'mTb2' and method 'onTabTranslateAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTb2 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onTabTranslateAction();
        }
      });
    view = finder.findById(source, R.id.v_line_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558597' for field 'mLine2' was not found. If this view is optional add '@Optional' annotation.");
    }
    // mLine2 is stored as a plain View with no cast, so a view of any type with this id is
    // accepted.
    target.mLine2 = view;
  }

  public static void reset(HomeFragment target) {
    target.mPager = null;
    target.mTb1 = null;
    target.mTb2 = null;
    target.mLine2 = null;
  }
}
