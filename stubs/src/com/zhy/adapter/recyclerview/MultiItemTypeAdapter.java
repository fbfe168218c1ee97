// Stand-in for baseAdapter 3.x (com.zhy.adapter.recyclerview.MultiItemTypeAdapter): list adapter with item click/long-click listener.
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /** Inflates the row for a view type. */
    protected abstract ViewHolder createHolder(ViewGroup parent, int viewType);

    /** Binds one item into its row. */
    protected abstract void bind(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = createHolder(parent, viewType);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, holder, pos);
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                return mOnItemClickListener != null && pos != RecyclerView.NO_POSITION
                        && mOnItemClickListener.onItemLongClick(v, holder, pos);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bind(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** setOnItemClickListener. */
    public void a(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /**
     * Both callbacks have default bodies in this stub (a click does nothing, a long click returns
     * false), unlike baseAdapter, whose OnItemClickListener declares them abstract.
     */
    public interface OnItemClickListener {
        default void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            a(view, holder, position);
        }

        default void a(View view, RecyclerView.ViewHolder holder, int position) {
        }

        default boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return b(view, holder, position);
        }

        default boolean b(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    }
}
