/*
 * Binds the title, content, picture and action button of a DiscussTodayListHeaderView, and
 * attaches the button's click handler. inject resolves each id from source through the finder,
 * throws IllegalStateException naming any missing field, and casts each view to its field type. It
 * then registers a listener that forwards every click on btn_action to the target's Action method.
 * reset nulls the four fields.
 */
package cn.com.en8848.ui.base.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class DiscussTodayListHeaderView$$ViewInjector {
  /**
   * target is final so that the anonymous listener can capture it and call it at click time.
   */
  public static void inject(ButterKnife.Finder finder, final DiscussTodayListHeaderView target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.tv_title
        + "' for field 'mTitle' was not found. If this view is optional add '@Optional'"
        + " annotation.");
    }
    target.mTitle = (TextView) view;

    view = finder.findById(source, R.id.tv_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.tv_content
        + "' for field 'mContent' was not found. If this view is optional add '@Optional'"
        + " annotation.");
    }
    target.mContent = (TextView) view;

    view = finder.findById(source, R.id.img_content_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.img_content_list
        + "' for field 'mPic' was not found. If this view is optional add '@Optional'"
        + " annotation.");
    }
    target.mPic = (ImageView) view;

    // For this id the error text names both the field and the method, since both depend on
    // btn_action.
    view = finder.findById(source, R.id.btn_action);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.btn_action
        + "' for field 'mAction' and method 'Action' was not found. If this view is optional add '@Optional'"
        + " annotation.");
    }
    target.mAction = (Button) view;
    // The listener is registered only after mAction has been assigned; each click calls
    // target.Action() with no argument.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.Action();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener stays registered on the button.
   */
  public static void reset(DiscussTodayListHeaderView target) {
    target.mTitle = null;
    target.mContent = null;
    target.mPic = null;
    target.mAction = null;
  }
}
