/*
 * Binds ScoreView's two required child views for ButterKnife. Each id is looked up through the
 * finder, and a missing view throws IllegalStateException. A found view is cast into lineContainer
 * or tipsText, and reset clears both fields.
 */
package cn.com.en8848.ui.widget.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class ScoreView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ScoreView target, Object source) {
    View view;
    view = finder.findById(source, R.id.line_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755753' for field 'mLineContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lineContainer = (RelativeLayout) view;
    view = finder.findById(source, R.id.tv_read_tips);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755756' for field 'tips' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tipsText = (TextView) view;
  }

  /**
   * Nulls both bound fields so the target no longer holds these children.
   */
  public static void reset(ScoreView target) {
    target.lineContainer = null;
    target.tipsText = null;
  }
}
