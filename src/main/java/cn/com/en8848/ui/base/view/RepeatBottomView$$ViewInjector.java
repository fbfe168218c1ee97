/*
 * Binds the seven child views of a RepeatBottomView: the previous and next buttons, four
 * related-article buttons, and the content text view. inject looks up each id in source through
 * the finder and throws IllegalStateException naming the field as soon as one is missing. It casts
 * each view it finds to Button or TextView to match the field. reset clears all seven fields so
 * the target no longer holds its child views.
 */
package cn.com.en8848.ui.base.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class RepeatBottomView$$ViewInjector {
  /**
   * Lookups follow a fixed order, so a missing view stops the binding before the remaining fields
   * are assigned.
   */
  public static void inject(ButterKnife.Finder finder, RepeatBottomView target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_up_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.tv_up_button
        + "' for field 'mUpbutton' was not found. If this view is optional add '@Optional'"
        + " annotation.");
    }
    // The field is a Button even though the id is named tv_up_button; the cast throws
    // ClassCastException if the layout uses a non-Button view there.
    target.mUpbutton = (Button) view;

    view = finder.findById(source, R.id.tv_down_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.tv_down_button
        + "' for field 'mDownbutton' was not found. If this view is optional add '@Optional'"
        + " annotation.");
    }
    target.mDownbutton = (Button) view;

    // The four tv_contant ids fill the related-article button fields in order, from mOnebutton to
    // mFourbutton.
    view = finder.findById(source, R.id.tv_contant_one);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.tv_contant_one
        + "' for field 'mOnebutton' was not found. If this view is optional add '@Optional'"
        + " annotation.");
    }
    target.mOnebutton = (Button) view;

    view = finder.findById(source, R.id.tv_contant_two);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.tv_contant_two
        + "' for field 'mTwobutton' was not found. If this view is optional add '@Optional'"
        + " annotation.");
    }
    target.mTwobutton = (Button) view;

    view = finder.findById(source, R.id.tv_contant_three);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.tv_contant_three
        + "' for field 'mThreebutton' was not found. If this view is optional add '@Optional'"
        + " annotation.");
    }
    target.mThreebutton = (Button) view;

    view = finder.findById(source, R.id.tv_contant_four);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.tv_contant_four
        + "' for field 'mFourbutton' was not found. If this view is optional add '@Optional'"
        + " annotation.");
    }
    target.mFourbutton = (Button) view;

    view = finder.findById(source, R.id.content_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.content_text
        + "' for field 'mContent' was not found. If this view is optional add '@Optional'"
        + " annotation.");
    }
    // content_text is the only non-button view here, so it is cast to TextView.
    target.mContent = (TextView) view;
  }

  /**
   * Nulls all seven references, including the content text view.
   */
  public static void reset(RepeatBottomView target) {
    target.mUpbutton = null;
    target.mDownbutton = null;
    target.mOnebutton = null;
    target.mTwobutton = null;
    target.mThreebutton = null;
    target.mFourbutton = null;
    target.mContent = null;
  }
}
