/*
 * Binds SpeakFragment's list, failure text and progress bar to views found by id in source, and
 * clears those references again. inject needs the inflated layout. It throws an
 * IllegalStateException at the first view it cannot find, so fields bound before that stay set and
 * later ones stay unset.
 */
package cn.com.en8848.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class SpeakFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.fragment.SpeakFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.recyview_text_read);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755544" + "' for field 'mRecycleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recyclerView = (android.support.v7.widget.RecyclerView) view;
    view = finder.findById(source, R.id.request_failure);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755298" + "' for field 'failuerTips' and method 'doReuest' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.failureTips = (android.widget.TextView) view;
    // Tapping the failure text starts a fresh lyric download through reloadLrc.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.reloadLrc();
        }
      });
    view = finder.findById(source, R.id.progressbar_point_read);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755541" + "' for field 'mProgressbar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.progressBar = (com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar) view;
  }

  /**
   * Drops all three view references so the fragment keeps no hold on views that are gone.
   */
  public static void reset(cn.com.en8848.ui.fragment.SpeakFragment target) {
    target.recyclerView = null;
    target.failureTips = null;
    target.progressBar = null;
  }
}
