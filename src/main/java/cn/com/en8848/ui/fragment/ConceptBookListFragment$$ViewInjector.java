/*
 * Binds a ConceptBookListFragment to its inflated layout. inject looks up twelve views by resource
 * id through the ButterKnife Finder, casts each to the widget type of its field, and assigns it.
 * It also attaches click listeners to four of them that forward to doBack, doDown, doSubscriber
 * and showAdPage on the target. reset later nulls all twelve fields again, so the fragment's view
 * references are valid only between the two calls.
 */
package cn.com.en8848.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class ConceptBookListFragment$$ViewInjector {
  /**
   * source is whatever the Finder resolves ids against, such as a root View or an Activity. target
   * is final so the anonymous listeners below can capture it; each listener holds a reference to
   * the fragment for as long as the view keeps it.
   */
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.fragment.ConceptBookListFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131755793);
    // Each lookup uses the same pattern: a missing id fails at once with IllegalStateException
    // rather than leaving a null field. The first missing view aborts the binding, so fields
    // assigned earlier stay set and later ones stay unset.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout declares an ImageView under this id; any other widget type fails
    // here with ClassCastException.
    target.backIcon = (android.widget.ImageView) view;
    // The listener ignores the clicked view v and always calls the same target method, so these
    // lookups only choose which widget triggers which action.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.doBack();
        }
      });
    view = finder.findById(source, 2131755380);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755380' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleView = (android.widget.TextView) view;
    view = finder.findById(source, 2131755794);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755794' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightActionView = (android.widget.TextView) view;
    view = finder.findById(source, 2131755319);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755319' for field 'mBookBg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bookBgImage = (android.widget.ImageView) view;
    view = finder.findById(source, 2131755557);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755557' for field 'mBookTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bookTitleView = (android.widget.TextView) view;
    view = finder.findById(source, 2131755558);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755558' for field 'mBookDes' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bookDesView = (android.widget.TextView) view;
    view = finder.findById(source, 2131755272);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755272' for field 'mPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    // pager and indicator must both be bound before the fragment's setupPager runs, because it
    // links the indicator to this pager.
    target.pager = (android.support.v4.view.ViewPager) view;
    view = finder.findById(source, 2131755273);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755273' for field 'mIndicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.indicator = (cn.com.en8848.ui.widget.views.PagerSlidingTabStrip) view;
    view = finder.findById(source, 2131755551);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755551' for field 'mDown' and method 'doDown' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.downloadButton = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.doDown();
        }
      });
    view = finder.findById(source, 2131755559);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755559' for field 'mSubscriber' and method 'doSubscriber' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.subscribeButton = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.doSubscriber();
        }
      });
    view = finder.findById(source, 2131755444);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755444' for field 'mIvAd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.adImage = (android.widget.ImageView) view;
    view = finder.findById(source, 2131755560);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755560' for field 'mAdContainer' and method 'showAdPage' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The listener goes on the container, not on adImage, so a tap anywhere in the ad area opens
    // the ad page.
    target.adContainer = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.showAdPage();
        }
      });
  }

  /**
   * Clears the same twelve fields that inject sets. Listeners stay on the views themselves, and
   * the fragment's asynchronous callbacks check for null because these fields can be null after
   * this runs.
   */
  public static void reset(cn.com.en8848.ui.fragment.ConceptBookListFragment target) {
    target.backIcon = null;
    target.titleView = null;
    target.rightActionView = null;
    target.bookBgImage = null;
    target.bookTitleView = null;
    target.bookDesView = null;
    target.pager = null;
    target.indicator = null;
    target.downloadButton = null;
    target.subscribeButton = null;
    target.adImage = null;
    target.adContainer = null;
  }
}
