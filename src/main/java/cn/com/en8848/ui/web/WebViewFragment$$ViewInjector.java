/*
 * Binds a WebViewFragment's mWebView and mLoading to the web_view and loading views found in
 * source, and clears them again. Both views are required: a missing one throws
 * IllegalStateException, and because web_view is checked first, mLoading stays unset when web_view
 * is absent.
 */
package cn.com.en8848.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class WebViewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.web.WebViewFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.web_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558695' for field 'mWebView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mWebView = (WebView) view;
    view = finder.findById(source, R.id.loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558699' for field 'mLoading' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLoading = (ProgressBar) view;
  }

  /**
   * Once this has run, the fragment's null checks on mLoading and mWebView make its late callbacks
   * skip their work.
   */
  public static void reset(cn.com.en8848.ui.web.WebViewFragment target) {
    target.mWebView = null;
    target.mLoading = null;
  }
}
