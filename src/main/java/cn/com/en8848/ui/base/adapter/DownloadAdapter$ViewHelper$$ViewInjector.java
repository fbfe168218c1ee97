/*
 * Looks up the six views a DownloadAdapter.ViewHelper needs, casts three to ImageView and three to
 * TextView, and stores them in its fields; reset sets all six back to null. Every lookup is
 * required: the first id that finds nothing stops inject with an IllegalStateException naming the
 * id and the field.
 */
package cn.com.en8848.ui.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DownloadAdapter$ViewHelper$$ViewInjector {
  /**
   * ViewHelper's constructor calls loading.setImageResource right after this returns, which relies
   * on the null checks here having filled loading; a failure part way leaves the earlier fields
   * set.
   */
  public static void inject(ButterKnife.Finder finder, final DownloadAdapter.ViewHelper target, Object source) {
    View view;
    view = finder.findById(source, 2131558926);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558926' for field 'select' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.select = (ImageView) view;
    view = finder.findById(source, 2131558940);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558940' for field 'superTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.superTitle = (TextView) view;
    view = finder.findById(source, 2131558699);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558699' for field 'loading' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.loading = (ImageView) view;
    view = finder.findById(source, 2131558941);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558941' for field 'status' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.status = (ImageView) view;
    view = finder.findById(source, 2131558942);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558942' for field 'tvStatus' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvStatus = (TextView) view;
    view = finder.findById(source, 2131558511);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558511' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (TextView) view;
  }

  /**
   * After this the helper drops its references to the row views, so any later use of its fields
   * meets null until inject runs again.
   */
  public static void reset(DownloadAdapter.ViewHelper target) {
    target.select = null;
    target.superTitle = null;
    target.loading = null;
    target.status = null;
    target.tvStatus = null;
    target.title = null;
  }
}
