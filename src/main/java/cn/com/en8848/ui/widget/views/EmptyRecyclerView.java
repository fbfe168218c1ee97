/*
 * RecyclerView subclass with only the XML constructor, so it can only be created by inflating a
 * layout.
 */
package cn.com.en8848.ui.widget.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 搜索结果列表（RecyclerView）。
 */
public class EmptyRecyclerView extends RecyclerView {

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
