/*
 * Connects three clickable views in the about layout to AboutFragment's handlers. inject looks up
 * each id in source through the finder and throws IllegalStateException if a view is absent.
 * Otherwise it sets a click listener that calls onUrlAction, onPrivateAction or onPowerAction on
 * target. The lookups run in order, so a missing view stops the wiring of any view after it. reset
 * does nothing, since no fields of target are assigned.
 */
package cn.com.en8848.ui.main;

import android.view.View;

import butterknife.ButterKnife;

public class AboutFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.main.AboutFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131558554);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558554' for method 'onUrlAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The anonymous listener captures target, which is why that parameter is final; the clicked
    // view p0 is ignored.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onUrlAction();
        }
      }
    );
    view = finder.findById(source, 2131558556);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558556' for method 'onPrivateAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onPrivateAction();
        }
      }
    );
    view = finder.findById(source, 2131558557);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558557' for method 'onPowerAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onPowerAction();
        }
      }
    );
  }

  public static void reset(cn.com.en8848.ui.main.AboutFragment target) {
  }
}
