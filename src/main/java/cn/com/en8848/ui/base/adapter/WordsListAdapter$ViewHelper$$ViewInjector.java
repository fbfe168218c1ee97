/*
 * Binds the five row views of a word-list item to the matching fields of
 * WordsListAdapter.ViewHelper, and clears them again. ButterKnife finds this class by its name
 * when ViewHelper calls ButterKnife.inject.
 */
package cn.com.en8848.ui.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class WordsListAdapter$ViewHelper$$ViewInjector {
  /**
   * Looks up each id in source through finder, in the order title, words, words_explain,
   * image_video, delete, and assigns the cast view. The first id that resolves to null aborts with
   * IllegalStateException, and the fields already assigned stay set. Each cast assumes the layout
   * element is a TextView or ImageView, and any other type fails with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final cn.com.en8848.ui.base.adapter.WordsListAdapter.ViewHelper target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558511' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (TextView) view;
    view = finder.findById(source, R.id.tv_words);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558650' for field 'words' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.words = (TextView) view;
    view = finder.findById(source, R.id.tv_words_explain);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558593' for field 'words_explain' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.words_explain = (TextView) view;
    view = finder.findById(source, R.id.bt_video);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558714' for field 'image_video' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.image_video = (ImageView) view;
    view = finder.findById(source, R.id.bt_deleat);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558715' for field 'delete' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.delete = (ImageView) view;
  }

  /**
   * Nulls all five fields, in the same order as inject, so the holder no longer references the
   * row's views.
   */
  public static void reset(cn.com.en8848.ui.base.adapter.WordsListAdapter.ViewHelper target) {
    target.title = null;
    target.words = null;
    target.words_explain = null;
    target.image_video = null;
    target.delete = null;
  }
}
