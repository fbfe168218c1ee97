/*
 * Connects a CategoryFragmentBeate to its inflated views. inject looks up each required view id in
 * source through the finder and stores the view in the matching fragment field with a cast. For
 * most of these views it also attaches a click listener that forwards to one of the fragment's
 * click methods. Any missing id aborts with an IllegalStateException naming the field or method.
 * reset sets the same fields back to null and leaves the listeners in place.
 */
package cn.com.en8848.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.base.widget.DefaultView;

// Generated code from Butter Knife. Do not modify!
public class CategoryFragmentBeate$$ViewInjector {
  /**
   * Lookups run in a fixed order, one id at a time. If an id is missing, the exception stops the
   * method there, so fields and listeners bound before that id stay set and later ones are never
   * bound. target is final because each anonymous listener captures it and calls into it on every
   * click, long after inject has returned.
   */
  public static void inject(final ButterKnife.Finder finder, final cn.com.en8848.ui.main.CategoryFragmentBeate target, Object source) {
    // A single local is reused for every lookup; each block overwrites it before use, so no block
    // may rely on the view found by the previous one.
    View view;
    view = finder.findById(source, R.id.tv11);
    // Every view here is required: a null from the finder throws instead of leaving the field
    // null, so once inject returns the fragment can use tv11 and the other fields without null
    // checks.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558565' for field 'tv11' and method 'click1' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is only checked here; if the layout gives this id to a view that is not a TextView,
    // a ClassCastException is thrown instead of the IllegalStateException above.
    target.tv11 = (TextView) view;
    // The listener ignores the clicked view p0 and calls click1 with no arguments. The same
    // pattern repeats for tv12 through tv43, mapping them in order to click2 through click17.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click1();
        }
      });
    // Same steps as for tv11: find, require, cast and store, then forward clicks, here to click2.
    view = finder.findById(source, R.id.tv12);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558566' for field 'tv12' and method 'click2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv12 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click2();
        }
      });
    view = finder.findById(source, R.id.tv13);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558567' for field 'tv13' and method 'click3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv13 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click3();
        }
      });
    view = finder.findById(source, R.id.tv14);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558568' for field 'tv14' and method 'click4' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv14 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click4();
        }
      });
    view = finder.findById(source, R.id.tv15);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558569' for field 'tv15' and method 'click5' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv15 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click5();
        }
      });
    view = finder.findById(source, R.id.tv16);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558570' for field 'tv16' and method 'click6' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv16 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click6();
        }
      });
    view = finder.findById(source, R.id.tv21);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558571' for field 'tv21' and method 'click7' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv21 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click7();
        }
      });
    view = finder.findById(source, R.id.tv22);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558572' for field 'tv22' and method 'click8' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv22 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click8();
        }
      });
    view = finder.findById(source, R.id.tv23);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558573' for field 'tv23' and method 'click9' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv23 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click9();
        }
      });
    view = finder.findById(source, R.id.tv24);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558574' for field 'tv24' and method 'click10' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv24 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click10();
        }
      });
    view = finder.findById(source, R.id.tv31);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558577' for field 'tv31' and method 'click11' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv31 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click11();
        }
      });
    view = finder.findById(source, R.id.tv32);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558578' for field 'tv32' and method 'click12' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv32 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click12();
        }
      });
    view = finder.findById(source, R.id.tv33);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558579' for field 'tv33' and method 'click13' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv33 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click13();
        }
      });
    view = finder.findById(source, R.id.tv34);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558580' for field 'tv34' and method 'click14' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv34 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click14();
        }
      });
    view = finder.findById(source, R.id.tv41);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558583' for field 'tv41' and method 'click15' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv41 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click15();
        }
      });
    view = finder.findById(source, R.id.tv42);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558584' for field 'tv42' and method 'click16' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv42 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click16();
        }
      });
    view = finder.findById(source, R.id.tv43);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558585' for field 'tv43' and method 'click17' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv43 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.click17();
        }
      });
    // category_bg and mDefaultView are bound as fields only, with no click listener attached.
    view = finder.findById(source, R.id.category_bg);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558564' for field 'category_bg' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.category_bg = (LinearLayout) view;
    // The layout id ly_defult and the field mDefaultView have different names, and the error
    // message reports the field name rather than the id name.
    view = finder.findById(source, R.id.ly_defult);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558530' for field 'mDefaultView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDefaultView = (DefaultView) view;
    // btn_search is the opposite case: it gets a listener forwarding to onSearchAction but is
    // stored in no field, which is why reset has no entry for it.
    view = finder.findById(source, R.id.btn_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558562' for method 'onSearchAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    // This listener is registered after all field lookups, so a missing btn_search is only
    // reported once every earlier view has already been bound.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onSearchAction();
        }
      });
  }

  /**
   * Sets every field that inject assigned back to null, in the same order. It removes no click
   * listeners, so the views still hold listeners that reference target.
   */
  public static void reset(cn.com.en8848.ui.main.CategoryFragmentBeate target) {
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.tv15 = null;
    target.tv16 = null;
    target.tv21 = null;
    target.tv22 = null;
    target.tv23 = null;
    target.tv24 = null;
    target.tv31 = null;
    target.tv32 = null;
    target.tv33 = null;
    target.tv34 = null;
    target.tv41 = null;
    target.tv42 = null;
    target.tv43 = null;
    target.category_bg = null;
    target.mDefaultView = null;
  }
}
