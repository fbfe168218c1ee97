/*
 * Looks up each view SignBBsFragment needs in a layout, stores it in the fragment's fields, and
 * attaches click listeners that call back into the fragment. inject goes through twenty ids in a
 * fixed order using the finder. It throws IllegalStateException on the first id the finder cannot
 * resolve, and otherwise casts the result to the field's type. Eighteen of those views go into
 * fields, and three get listeners, one of them also kept in a field. reset nulls the same eighteen
 * fields, so inject must run before the fragment reads them.
 */
package cn.com.en8848.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.widget.views.ScoreView;
import cn.com.en8848.ui.widget.views.WordEditTextWithDialog;

import com.carlos.voiceline.mylibrary.VoiceLineView;

public class SignBBsFragment$$ViewInjector {
  /**
   * source is whatever the finder searches; one view variable is reused for every lookup. Each
   * missing id throws at once, so fields assigned before the failing lookup stay set and later
   * ones keep their earlier values.
   */
  public static void inject(ButterKnife.Finder finder, final SignBBsFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.iv_back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The null check covers only absence: if the layout holds a different widget type under this
    // id, the cast throws ClassCastException instead.
    target.backButton = (ImageView) view;
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755380' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleText = (TextView) view;
    view = finder.findById(source, R.id.tv_action);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755794' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightButton = (TextView) view;
    view = finder.findById(source, R.id.tv_sign_en);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755360' for field 'tvSignEn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The layout must declare a WordEditTextWithDialog here, not a plain TextView, for this cast
    // to succeed. The fragment writes both the English sentence and a notice string into it.
    target.signEnText = (WordEditTextWithDialog) view;
    view = finder.findById(source, R.id.tv_sign_cn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755361' for field 'tvSignCn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.signCnText = (TextView) view;
    view = finder.findById(source, R.id.btn_point_play);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755749' for field 'btnPlay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.playButton = (ImageView) view;
    view = finder.findById(source, R.id.btn_point_repeat);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755750' for field 'btnRead' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.repeatButton = (ImageView) view;
    view = finder.findById(source, R.id.btn_point_listen);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755751' for field 'btnListen' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listenButton = (ImageView) view;
    view = finder.findById(source, R.id.tv_show_score);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755752' for field 'score' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.scoreText = (TextView) view;
    view = finder.findById(source, R.id.pointread_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755748' for field 'scoreContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.scoreContainer = (LinearLayout) view;
    view = finder.findById(source, R.id.voice_line);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755754' for field 'voiceLineView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // VoiceLineView comes from an external library, so the layout must declare that same class
    // under voice_line or the cast fails.
    target.voiceLineView = (VoiceLineView) view;
    view = finder.findById(source, R.id.voice_line_center);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755755' for field 'voiceLineCenter' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.voiceLineCenter = (ImageView) view;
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
    view = finder.findById(source, R.id.bbs_sign);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755367' for field 'bbsRecy' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Only the reference is stored here; the fragment's setupCommentList later gives it a layout
    // manager, a divider and an adapter.
    target.commentRecycler = (RecyclerView) view;
    view = finder.findById(source, R.id.scoreview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755364' for field 'scoreView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.scoreView = (ScoreView) view;
    view = finder.findById(source, R.id.tv_show_detail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755365' for field 'showDetail' and method 'goDetail' was not found. If this view is optional add '@Optional' annotation.");
    }
    // showDetailText is both kept as a field and made clickable; target is declared final so the
    // anonymous listener can capture it.
    target.showDetailText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // Each click starts TiantiActivity through the fragment's public method.
          target.openTiantiActivity();
        }
      });
    view = finder.findById(source, R.id.rl_show_result);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755362' for field 'showScoreResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.scoreResultLayout = (RelativeLayout) view;
    // This view is looked up only to attach a listener, so it has no field and reset has nothing
    // to clear for it.
    view = finder.findById(source, R.id.tv_share_score);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755366' for method 'shareScore' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // Fetches the user's totals and opens the share dialog through fetchScoreAndShare.
          target.shareScore();
        }
      });
    view = finder.findById(source, R.id.tv_score_detail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755363' for method 'showScoreDetail' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // Builds and shows the per-word score dialog each time it is tapped.
          target.showScoreDetail();
        }
      });
  }

  /**
   * Sets to null each field inject assigned. The click listeners stay attached to their views and
   * keep their reference to target.
   */
  public static void reset(SignBBsFragment target) {
    target.backButton = null;
    target.titleText = null;
    target.rightButton = null;
    target.signEnText = null;
    target.signCnText = null;
    target.playButton = null;
    target.repeatButton = null;
    target.listenButton = null;
    target.scoreText = null;
    target.scoreContainer = null;
    target.voiceLineView = null;
    target.voiceLineCenter = null;
    target.lineContainer = null;
    target.tipsText = null;
    target.commentRecycler = null;
    target.scoreView = null;
    target.showDetailText = null;
    target.scoreResultLayout = null;
  }
}
