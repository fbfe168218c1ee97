/*
 * Lists child categories by name inside one category row. Tapping a name opens BookListActivity
 * with the child's classid as book_cid and its classname as class_name. CategoryRecyAdapter builds
 * one of these per row and passes in its own context and that row's child list.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.CategoryChildInfo;
import cn.com.en8848.ui.activity.BookListActivity;

import java.util.List;

class CategoryChildAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CategoryChildInfo> childList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChild((ChildViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChildHolder(parent, viewType);
    }

    public CategoryChildAdapter(Context context, List<CategoryChildInfo> childList) {
        this.childList = childList;
        this.context = context;
    }

    public ChildViewHolder createChildHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_child_item, parent, false);
        return new ChildViewHolder(view);
    }

    public void bindChild(ChildViewHolder holder, int position) {
        final CategoryChildInfo info = childList.get(position);

        // Copied into final locals so the click listener carries this row's values.
        final String className = info.classname;
        final String classId = info.classid;

        holder.nameView.setText(className);
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's context starts the activity, so it needs to be an Activity
                // context, since no new-task flag is added.
                Intent intent = new Intent(context, BookListActivity.class);
                intent.putExtra("book_cid", classId);
                intent.putExtra("class_name", className);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null child list shows no names.
        return childList == null ? 0 : childList.size();
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ChildViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
