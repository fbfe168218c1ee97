/*
 * Binds the views of DownLoadAppActivity's layout to its fields. inject looks up four views by
 * resource id through the supplied Finder and throws IllegalStateException when any is absent. It
 * also wires the back image to closeActivity. reset nulls the same four fields so the activity no
 * longer holds the views.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class DownLoadAppActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.activity.DownLoadAppActivity target, Object source) {
    View view;
    // Lookups run in a fixed order and stop at the first missing view, so fields assigned before
    // the failure stay set while later ones stay null.
    view = finder.findById(source, R.id.listview_select_book);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755220' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (ListView) view;
    view = finder.findById(source, R.id.iv_back);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doback' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivBack = (ImageView) view;
    // The listener captures target, so a tap on the back image finishes the activity through
    // closeActivity.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.closeActivity();
        }
      });
    view = finder.findById(source, R.id.tv_title);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755380' for field 'mtitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTitle = (TextView) view;
    view = finder.findById(source, R.id.tv_action);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131755794' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvAction = (TextView) view;
  }

  public static void reset(cn.com.en8848.ui.activity.DownLoadAppActivity target) {
    target.listView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAction = null;
  }
}
