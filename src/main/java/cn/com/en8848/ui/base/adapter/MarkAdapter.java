/*
 * Lists saved Mark items with a title, a type icon and, in selection mode, a check mark. getView
 * reuses rows through a ViewHelper kept in the view's tag, reads the Mark at the position and
 * styles the title and icon through DisplayMode. isSelect and the mSelect set are read there and
 * are exposed to callers through getters and setters.
 */
package cn.com.en8848.ui.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.model.Mark;
import cn.com.en8848.ui.base.BaseAdapter;

import java.util.HashSet;

public class MarkAdapter extends BaseAdapter<Mark> {

    /**
     * HashSet membership uses Mark's equals and hashCode, so a row counts as checked only if an
     * equal Mark object was added.
     */
    private HashSet<Mark> mSelect;
    private boolean isSelect;

    public MarkAdapter(Context context) {
        super(context);
        mSelect = new HashSet<Mark>();
    }

    public int getMarkCount() {
        return mData.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHelper viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_mark_item, null);
            viewHolder = new ViewHelper(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHelper) convertView.getTag();
        }
        Mark item = getItem(position);

        viewHolder.title.setText(item.getTitle());

        if (isSelect) {
            // Checked state is recomputed on every bind, so toggling an entry in mSelect shows
            // only after the rows are drawn again.
            int i = mSelect.contains(item) ? R.drawable.btn_checked : R.drawable.btn_uncheck;
            viewHolder.select.setImageResource(i);
            viewHolder.select.setVisibility(View.VISIBLE);
        } else {
            viewHolder.select.setVisibility(View.GONE);
        }

        DisplayMode.setDescDisplayModel(mContext, viewHolder.title);
        // The type icon is passed the item's own display type on each bind, so it follows the Mark
        // now shown in a recycled row.
        DisplayMode.setDataTypeDisplayModel(viewHolder.type, item.getDisplaytype());

        return convertView;
    }

    static class ViewHelper {

        @InjectView(R.id.tv_title)
        TextView title;
        @InjectView(R.id.iv_select)
        ImageView select;
        @InjectView(R.id.iv_type)
        ImageView type;

        public ViewHelper(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public HashSet<Mark> getSelect() {
        return mSelect;
    }

    public void setSelect(HashSet<Mark> mSelect) {
        this.mSelect = mSelect;
    }


}
