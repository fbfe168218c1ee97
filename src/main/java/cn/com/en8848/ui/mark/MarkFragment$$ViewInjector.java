/*
 * Binds MarkFragment's views and clicks from its layout. inject looks up each id in the source
 * through the ButterKnife finder, casts the view to the field's type and stores it, and attaches
 * click listeners that call the fragment's select-all, download, edit and close methods. Every
 * lookup is required, so a missing id stops injection with an IllegalStateException naming the
 * field or method, and fields assigned before that point stay set. reset nulls the six view fields
 * but does not remove the listeners already set on the views.
 */
package cn.com.en8848.ui.mark;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.PullRefreshListView;

public class MarkFragment$$ViewInjector {
  /**
   * Views are looked up in a fixed order, list first; each listener captures target, so a click
   * calls that fragment instance's method.
   */
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.mark.MarkFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558529' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mListView = (PullRefreshListView) view;
    view = finder.findById(source, R.id.ly_defult);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558530' for field 'mDefView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDefView = (DefaultView) view;
    view = finder.findById(source, R.id.ly_option);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558560' for field 'mOption' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The option bar is kept as a plain View, so no cast is applied.
    target.mOption = view;
    view = finder.findById(source, R.id.btn_option_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558744' for field 'mSelectAll' and method 'selectAllAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mSelectAll = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.selectAllAction();
        }
      });
    // The second option button is stored in mDelete, but its click runs downloadAction.
    view = finder.findById(source, R.id.btn_option_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558746' for field 'mDelete' and method 'downloadAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDelete = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.downloadAction();
        }
      });
    view = finder.findById(source, R.id.btn_edit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558611' for field 'mEdit' and method 'editAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mEdit = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.editAction();
        }
      });
    // The close button gets a listener but no field, so reset has nothing to clear for it.
    view = finder.findById(source, R.id.btn_close);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558745' for method 'closeAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.closeAction();
        }
      });
  }

  public static void reset(cn.com.en8848.ui.mark.MarkFragment target) {
    target.mListView = null;
    target.mDefView = null;
    target.mOption = null;
    target.mSelectAll = null;
    target.mDelete = null;
    target.mEdit = null;
  }
}
