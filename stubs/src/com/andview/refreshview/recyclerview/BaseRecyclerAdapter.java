// Stand-in for XRefreshView 3.x (com.andview.refreshview.recyclerview.BaseRecyclerAdapter): a RecyclerView.Adapter
// delegating to the isItem variants; each abstract member also answers to its obfuscated name.
package com.andview.refreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Holder for a header/footer view (unused here: no custom header or footer). */
    public VH getViewHolder(View view) {
        return b(view);
    }

    public VH b(View view) {
        return null;
    }

    public VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return b(parent, viewType, isItem);
    }

    public VH b(ViewGroup parent, int viewType, boolean isItem) {
        return null;
    }

    public void onBindViewHolder(VH holder, int position, boolean isItem) {
        a(holder, position, isItem);
    }

    public void a(VH holder, int position, boolean isItem) {
    }

    public int getAdapterItemCount() {
        return b();
    }

    public int b() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((VH) holder, position, true);
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount();
    }
}
