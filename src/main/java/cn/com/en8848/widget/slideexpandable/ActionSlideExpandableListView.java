/*
 * A ListView whose rows each carry a collapsible R.id.expandable area. setAdapter wraps the given
 * adapter, so every bound row shows that area only at the single expanded position and gets the
 * configured button ids wired to the action listener. Depending on mShow, the item-click handler
 * installed in the constructor either forwards the data position to
 * SlideExpandableListViewListener or toggles mExpanded and rebinds the visible rows. The expansion
 * state is one index shared by the click handler, collapse and the wrapper's getView.
 */
package cn.com.en8848.widget.slideexpandable;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import cn.com.en8848.R;

/**
 * 可展开的列表：每行里 id 为 expandable 的部分平时收起。setShow(false) 时点一行展开它（再点收起），
 * 展开部分里 setItemActionListener 给出的按钮点击交给 OnActionClickListener；setShow(true) 时
 * 点一行交给 SlideExpandableListViewListener
 */
public class ActionSlideExpandableListView extends ListView {

    public interface OnActionClickListener {
        void onClick(View listView, View buttonview, int position);
    }

    private OnActionClickListener mActionListener;
    /**
     * Ids looked up in each bound row; the array stays empty until setItemActionListener, so until
     * then no buttons are wired.
     */
    private int[] mButtonIds = new int[0];
    private SlideExpandableListViewListener mListener;
    private boolean mShow = true;
    /**
     * Data position of the expanded row, or -1 for none; at most one row is expanded at a time.
     */
    private int mExpanded = -1;

    public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header rows first, so with one header, position 3 is
                // data row 2. With headers or footers present, getAdapter returns a wrapper whose
                // count includes them, so subtracting both limits pos to the data rows: 1 header,
                // 10 items and no footers give 11 - 1 = 10, and pos must be below 10.
                int pos = position - getHeaderViewsCount();
                if (pos < 0 || getAdapter() == null || pos >= getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
                    return;
                }
                if (mShow) {
                    if (mListener != null) {
                        mListener.onSlideExpandableListViewClickListener(pos);
                    }
                } else {
                    // Tapping the expanded row again collapses it; tapping any other row moves the
                    // expansion there.
                    mExpanded = mExpanded == pos ? -1 : pos;
                    // Rebinds the visible rows so Wrapper.getView re-applies each row's
                    // visibility.
                    invalidateViews();
                }
            }
        });
    }

    public void setItemActionListener(OnActionClickListener listener, int... buttonIds) {
        mActionListener = listener;
        mButtonIds = buttonIds;
    }

    public void setListener(SlideExpandableListViewListener listener) {
        mListener = listener;
    }

    /** true：点行交给 SlideExpandableListViewListener；false：点行展开按钮区 */
    public void setShow(boolean show) {
        mShow = show;
    }

    public void collapse() {
        mExpanded = -1;
        invalidateViews();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new Wrapper(adapter));
    }

    /** 按展开状态显示每行的按钮区，并接上按钮点击 */
    private class Wrapper extends BaseAdapter implements WrapperListAdapter {
        private final ListAdapter mInner;

        Wrapper(ListAdapter inner) {
            mInner = inner;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mInner;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The inner adapter builds or recycles the row; visibility and listeners are
            // re-applied on every bind because a recycled view still carries the state of the
            // position it showed before.
            View row = mInner.getView(position, convertView, parent);
            View expandable = row.findViewById(R.id.expandable);
            if (expandable != null) {
                expandable.setVisibility(position == mExpanded ? VISIBLE : GONE);
            }
            for (int id : mButtonIds) {
                View button = row.findViewById(id);
                if (button != null) {
                    // A fresh listener per bind captures this row's position, replacing the one
                    // set while the view held another row.
                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mActionListener != null) {
                                mActionListener.onClick(ActionSlideExpandableListView.this, v, position);
                            }
                        }
                    });
                }
            }
            return row;
        }

        @Override
        public int getCount() {
            return mInner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mInner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mInner.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return mInner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mInner.getItemViewType(position);
        }

        /**
         * Observers are registered on the inner adapter, so its notifyDataSetChanged reaches the
         * ListView directly.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mInner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mInner.unregisterDataSetObserver(observer);
        }
    }
}
