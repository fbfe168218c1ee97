/*
 * Binds the translation image button of a RepeatFragment. inject looks the view up by id in the
 * given source and throws IllegalStateException when it is absent. Otherwise it stores the view in
 * mTanslation and routes its clicks to onTanslationAction. reset clears that field so the fragment
 * no longer holds the view.
 */
package cn.com.en8848.ui.content;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import cn.com.en8848.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class RepeatFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.content.RepeatFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.btn_tanslation);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558694' for field 'mTanslation' and method 'onTanslationAction' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTanslation = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onTanslationAction();
        }
      });
  }

  public static void reset(cn.com.en8848.ui.content.RepeatFragment target) {
    target.mTanslation = null;
  }
}
