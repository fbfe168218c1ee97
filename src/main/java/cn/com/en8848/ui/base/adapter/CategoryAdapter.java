/*
 * Shows the title column of each cursor row in a grid cell inflated from grideview_item.
 */
package cn.com.en8848.ui.base.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;

public class CategoryAdapter extends CursorAdapter {
    private LayoutInflater mInflater;

    @SuppressWarnings("deprecation")
    public CategoryAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    static class ViewHelper {
        /**
         * Has no injection annotation, so bindView assigns it on every bind instead of the
         * constructor setting it once.
         */
        TextView title;

        public ViewHelper(View v) {
            ButterKnife.inject(this, v);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View v = mInflater.inflate(R.layout.grideview_item, null);
        ViewHelper helper = new ViewHelper(v);
        v.setTag(helper);
        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHelper helper = (ViewHelper) view.getTag();
        int iTitle = cursor.getColumnIndex("title");

        // Looked up on every bind because nothing else assigns the helper's field.
        helper.title = (TextView) view.findViewById(R.id.iv_category);
        helper.title.setText(cursor.getString(iTitle));

        int position = cursor.getPosition();
        if (position == getCount() - 1) {
        }
        // Applies the current display mode to the title after its text is set.
        DisplayMode.setTitleDisplayModel(mContext, helper.title);
    }
}
