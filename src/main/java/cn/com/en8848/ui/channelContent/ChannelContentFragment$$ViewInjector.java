/*
 * Binds nine views of a ChannelContentFragment to its fields and clears them again. inject looks
 * each id up through the given finder on the source and casts the result to the field's type;
 * reset sets the same nine fields back to null. The fragment reads these fields only between the
 * two calls, so inject must run against a source whose hierarchy holds every id.
 */
package cn.com.en8848.ui.channelContent;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;

// Generated code from Butter Knife. Do not modify!
public class ChannelContentFragment$$ViewInjector {
  /**
   * Each lookup fails fast: a missing id throws IllegalStateException naming the field before any
   * later field is set. A view of the wrong class raises ClassCastException at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.channelContent.ChannelContentFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558529' for field 'mListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mListView = (cn.com.en8848.ui.base.widget.PullRefreshListView) view;
    view = finder.findById(source, R.id.ly_channel_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558533' for field 'mChannelOrderLy' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Layout containers are kept as plain View, so they need no cast and any view type satisfies
    // them.
    target.mChannelOrderLy = view;
    view = finder.findById(source, R.id.tv_channel_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558534' for field 'mChannelOrder' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mChannelOrder = (android.widget.TextView) view;
    view = finder.findById(source, R.id.iv_channel_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558535' for field 'mChannelOrderArr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mChannelOrderArr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.ly_channel_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558537' for field 'mChannelTypeLy' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mChannelTypeLy = view;
    view = finder.findById(source, R.id.tv_channel_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558538' for field 'mType' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mType = (android.widget.TextView) view;
    view = finder.findById(source, R.id.iv_channel_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558539' for field 'mTypeArr' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTypeArr = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.ly_line_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558536' for field 'mLine1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mLine1 = view;
    view = finder.findById(source, R.id.ly_defult);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558530' for field 'mDefult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mDefult = (cn.com.en8848.ui.base.widget.DefaultView) view;
  }

  /**
   * Clears exactly the fields inject set, so views from a discarded hierarchy are not kept alive
   * by the fragment.
   */
  public static void reset(cn.com.en8848.ui.channelContent.ChannelContentFragment target) {
    target.mListView = null;
    target.mChannelOrderLy = null;
    target.mChannelOrder = null;
    target.mChannelOrderArr = null;
    target.mChannelTypeLy = null;
    target.mType = null;
    target.mTypeArr = null;
    target.mLine1 = null;
    target.mDefult = null;
  }
}
