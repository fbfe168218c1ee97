/*
 * Attaches a DayContentHeadView to its layout. inject resolves tv_tip into mTip and ly_history
 * into mHistory, then makes btn_view_more call moreAction on click. If any of the three ids is
 * missing from source, it stops with IllegalStateException before later ids are looked up. reset
 * nulls both stored fields and leaves the click listener in place.
 */
package cn.com.en8848.ui.base.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class DayContentHeadView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DayContentHeadView target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_tip);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tv_tip + "' for field 'mTip' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTip = (TextView) view;
    view = finder.findById(source, R.id.ly_history);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ly_history + "' for field 'mHistory' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast to View accepts any view type, so ly_history may be any kind of container.
    target.mHistory = (View) view;
    view = finder.findById(source, R.id.btn_view_more);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_view_more + "' for method 'moreAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.moreAction();
        }
      });
  }

  public static void reset(DayContentHeadView target) {
    target.mTip = null;
    target.mHistory = null;
  }
}
