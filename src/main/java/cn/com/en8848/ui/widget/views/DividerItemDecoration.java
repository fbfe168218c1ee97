/*
 * Subclass that adds nothing, so it can be referred to through this app's own views package.
 */
package cn.com.en8848.ui.widget.views;

import android.content.Context;

/**
 * 即 support 库的 DividerItemDecoration（orientation 0 横向、1 纵向）。
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
