/*
 * Binds the views of a WordsDetailActivity layout to its fields and clears them again. inject
 * looks up four views by resource id in a fixed order: back icon, title, action text, then the
 * word-detail list. It stores each one in the matching field and wires the back icon's click to
 * target.back(). reset nulls the same four fields.
 */
package cn.com.en8848.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class WordsDetailActivity$$ViewInjector {
    /**
     * Each lookup runs only after the previous view was found, so the nested else chain keeps
     * lookup order equal to field order. The first missing view throws IllegalStateException,
     * which leaves the fields before it assigned and the fields after it untouched.
     */
    public static void inject(ButterKnife.Finder finder, final WordsDetailActivity target, Object source) {
        View view = finder.findById(source, R.id.iv_back);
        if(view == null) {
            throw new IllegalStateException("Required view with id \'2131755793\' for field \'mBack\' and method \'doBack\' was not found. If this view is optional add \'@Optional\' annotation.");
        } else {
            target.backView = (ImageView)view;
            // The listener captures the final target, so a click calls back() on the activity that
            // was injected.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    target.back();
                }
            });
            view = finder.findById(source, R.id.tv_title);
            if(view == null) {
                throw new IllegalStateException("Required view with id \'2131755380\' for field \'mTitle\' was not found. If this view is optional add \'@Optional\' annotation.");
            } else {
                target.titleView = (TextView)view;
                view = finder.findById(source, R.id.tv_action);
                if(view == null) {
                    throw new IllegalStateException("Required view with id \'2131755794\' for field \'mRight\' was not found. If this view is optional add \'@Optional\' annotation.");
                } else {
                    target.rightView = (TextView)view;
                    view = finder.findById(source, R.id.recy_word_detail);
                    if(view == null) {
                        throw new IllegalStateException("Required view with id \'2131755341\' for field \'mRecycleView\' was not found. If this view is optional add \'@Optional\' annotation.");
                    } else {
                        target.recyclerView = (RecyclerView)view;
                    }
                }
            }
        }
    }

    /**
     * Only the field references are cleared; the click listener set on the back icon by inject is
     * not removed here.
     */
    public static void reset(WordsDetailActivity target) {
        target.backView = null;
        target.titleView = null;
        target.rightView = null;
        target.recyclerView = null;
    }
}
