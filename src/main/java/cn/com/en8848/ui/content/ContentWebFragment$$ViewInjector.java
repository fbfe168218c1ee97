/*
 * Binds the fragment's two required views by id and throws IllegalStateException when either is
 * missing; reset clears both references again.
 */
package cn.com.en8848.ui.content;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.cwv.webviewselection.BTWebView;

public class ContentWebFragment$$ViewInjector {
  /**
   * The web view is looked up and assigned before the title, so a missing web view throws before
   * mTitle is touched.
   */
  public static void inject(ButterKnife.Finder finder, final ContentWebFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.web_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558695' for field 'mWebView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mWebView = (BTWebView) view;
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558511' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTitle = (TextView) view;
  }

  /**
   * Drops both view references so the fragment no longer holds them after reset.
   */
  public static void reset(ContentWebFragment target) {
    target.mWebView = null;
    target.mTitle = null;
  }
}
