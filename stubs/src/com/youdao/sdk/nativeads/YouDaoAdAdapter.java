// Stand-in for the Youdao ad SDK (com.youdao.sdk.nativeads): the ad-mixing list adapter. No ads are
// ever loaded, so it shows the wrapped adapter's rows unchanged and forwards its change notices.
package com.youdao.sdk.nativeads;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

public class YouDaoAdAdapter extends BaseAdapter {
    private final ListAdapter adapter;

    public YouDaoAdAdapter(Context context, ListAdapter adapter, YouDaoNativeAdPositioning.YouDaoClientPositioning positioning) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() { notifyDataSetChanged(); }

            @Override public void onInvalidated() { notifyDataSetInvalidated(); }
        });
    }

    public void registerAdRenderer(YouDaoNativeAdRenderer renderer) {}

    /** Loads no ads: the list keeps only the wrapped adapter's rows. */
    public void loadAds(String adUnitId, RequestParameters parameters) {}

    @Override public int getCount() { return adapter.getCount(); }

    @Override public Object getItem(int position) { return adapter.getItem(position); }

    @Override public long getItemId(int position) { return adapter.getItemId(position); }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }

    @Override public int getViewTypeCount() { return adapter.getViewTypeCount(); }

    @Override public int getItemViewType(int position) { return adapter.getItemViewType(position); }

    @Override public boolean hasStableIds() { return adapter.hasStableIds(); }

    @Override public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }

    @Override public boolean isEnabled(int position) { return adapter.isEnabled(position); }
}
