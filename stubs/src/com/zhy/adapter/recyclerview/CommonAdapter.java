// Stand-in for baseAdapter 3.x (com.zhy.adapter.recyclerview.CommonAdapter): one row layout, bound by convert (or obfuscated a).
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    protected void bind(ViewHolder holder, T t, int position) {
        convert(holder, t, position);
    }

    /** Fills a row; subclasses override this or its obfuscated name a. */
    protected void convert(ViewHolder holder, T t, int position) {
        a(holder, t, position);
    }

    protected void a(ViewHolder holder, T t, int position) {
    }
}
