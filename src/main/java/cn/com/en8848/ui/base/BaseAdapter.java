/*
 * Keeps list rows in mData and answers count, item and id from that list. Subclasses supply only
 * getView.
 */
package cn.com.en8848.ui.base;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版列表适配器的基类：数据放在 mData，子类只写 getView
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mData = new ArrayList<T>();

    public BaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /** 追加数据（null 不加），不刷新列表 */
    public void addAllData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    /** 追加数据并刷新列表 */
    public void addAllDataAndNorify(List<T> data) {
        addAllData(data);
        notifyDataSetChanged();
    }

    /**
     * Like addAllData, this does not call notifyDataSetChanged, so the caller must refresh.
     */
    public void clearData() {
        mData.clear();
    }

    public List<T> getData() {
        // Returns the live list that backs the adapter.
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }
}
