/*
 * Shows browser history rows from a cursor, each with a type icon, a title and, in selection mode,
 * a check image. newView inflates the row and keeps a ViewHelper in its tag, and bindView reuses
 * that helper to fill the views from the current cursor row. Selection state is a set of row ids.
 * Callers switch the mode with setSelect(boolean) and change or replace the set, and rows pick up
 * the change the next time they are bound.
 */
package cn.com.en8848.ui.base.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;

import java.util.HashSet;

public class BrowserHistoryAdapter extends CursorAdapter {
    private LayoutInflater mInflater;
    private boolean isSelect;
    /**
     * Holds _id values as strings, matching how bindView reads the id column.
     */
    private HashSet<String> mSelect;

    @SuppressWarnings("deprecation")
    public BrowserHistoryAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSelect = new HashSet<String>();
    }

    public static class ViewHelper {
        @InjectView(R.id.iv_select)
        ImageView select;

        @InjectView(R.id.iv_type)
        ImageView type;

        @InjectView(R.id.tv_title)
        TextView title;

        public ViewHelper(View v) {
            ButterKnife.inject(this, v);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View v = mInflater.inflate(R.layout.view_browser_history_item, null);
        ViewHelper helper = new ViewHelper(v);
        v.setTag(helper);
        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The cursor must provide title and type columns, plus _id when selection mode is on.
        int iTitle = cursor.getColumnIndex("title");
        int iType = cursor.getColumnIndex("type");
        String title = cursor.getString(iTitle);
        String type = cursor.getString(iType);
        ViewHelper helper = (ViewHelper) view.getTag();
        helper.title.setText(title);

        DisplayMode.setDataTypeDisplayModel(helper.type, type);
        DisplayMode.setTitleDisplayModel(mContext, helper.title);

        if (isSelect) {
            int iId = cursor.getColumnIndex("_id");
            String id = cursor.getString(iId);
            // A row shows as checked only when its id string is in mSelect, so ids must be added
            // in the same string form.
            int drawableId = mSelect.contains(id) ? R.drawable.btn_checked : R.drawable.btn_uncheck;

            helper.select.setImageResource(drawableId);
            helper.select.setVisibility(View.VISIBLE);
        } else {
            helper.select.setVisibility(View.GONE);
        }
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public HashSet<String> getSelect() {
        return mSelect;
    }

    public void setSelect(HashSet<String> mSelect) {
        this.mSelect = mSelect;
    }
}
