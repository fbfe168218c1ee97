/*
 * Binds the download tab fragment's list, option bar, select-all, delete and edit buttons, and
 * routes clicks on select-all, delete, edit and close to the fragment's action methods. Every view
 * is required: a missing id throws IllegalStateException before any later view is bound. reset
 * clears the five field references only; the click listeners set here remain on the views.
 */
package cn.com.en8848.ui.download;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class BaseDownloadTabFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.download.BaseDownloadTabFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558529' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mListView = (ListView) view;
    view = finder.findById(source, R.id.ly_option);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558560' for field 'mOption' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The option bar is kept as a plain View because it is only shown, hidden and restyled.
    target.mOption = view;
    view = finder.findById(source, R.id.btn_option_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558744' for field 'mSelectAll' and method 'selectAllAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSelectAll = (Button) view;
    // The listener captures the final target, so a click calls the fragment instance that was
    // bound here.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.selectAllAction();
        }
      });
    view = finder.findById(source, R.id.btn_option_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558746' for field 'mDelete' and method 'deleteAllAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDelete = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.deleteAllAction();
        }
      });
    view = finder.findById(source, R.id.btn_edit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558611' for field 'mEdit' and method 'onEditAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mEdit = (ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onEditAction();
        }
      });
    // The close button is looked up only to attach its listener; no field holds it, so reset has
    // nothing to clear for it.
    view = finder.findById(source, R.id.btn_close);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558745' for method 'closeAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.closeAction();
        }
      });
  }

  /**
   * Nulls the field references so the fragment no longer points at released views. Listeners are
   * left attached.
   */
  public static void reset(cn.com.en8848.ui.download.BaseDownloadTabFragment target) {
    target.mListView = null;
    target.mOption = null;
    target.mSelectAll = null;
    target.mDelete = null;
    target.mEdit = null;
  }
}
