// Stand-in for sticky-headers-recyclerview 0.4.x (com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter):
// header id/creation/binding, each also under its obfuscated name a.
package com.timehop.stickyheadersrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    /** Items with the same id share a header; a negative id means no header. */
    default long getHeaderId(int position) {
        return a(position);
    }

    default long a(int position) {
        return -1;
    }

    default VH onCreateHeaderViewHolder(ViewGroup parent) {
        return a(parent);
    }

    default VH a(ViewGroup parent) {
        return null;
    }

    default void onBindHeaderViewHolder(VH holder, int position) {
        a(holder, position);
    }

    default void a(VH holder, int position) {
    }

    int getItemCount();
}
