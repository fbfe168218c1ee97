// Stand-in for baseAdapter 3.x (com.zhy.adapter.recyclerview.base.ViewHolder): a row holder caching its child views by id.
package com.zhy.adapter.recyclerview.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    /**
     * The context argument is ignored in this stub, while baseAdapter's ViewHolder keeps it in a
     * field.
     */
    public ViewHolder(Context context, View itemView) {
        super(itemView);
        convertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        return new ViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = convertView.findViewById(viewId);
            views.put(viewId, v);
        }
        return (T) v;
    }

    /** getView. */
    public <T extends View> T a(int viewId) {
        return getView(viewId);
    }

    public View getConvertView() {
        return convertView;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /** setText. */
    public ViewHolder a(int viewId, String text) {
        return setText(viewId, text);
    }
}
