/*
 * Shows download records from a Cursor as list rows, grouped under header labels and optionally
 * with check marks for multi-select. newView inflates view_download_item and attaches a ViewHelper
 * as its tag; bindView reads the row's columns, sets the title, the check mark, the group header
 * and the status widgets, then applies DisplayMode styling. The isSelect flag and the mSelect set
 * of _id strings are exposed to callers through getters and setters and are only read in bindView,
 * so a change shows up once the rows are bound again.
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

public class DownloadAdapter extends CursorAdapter {

    private LayoutInflater mInflater;
    /**
     * When true, bindView makes the check-mark ImageView visible on every row; when false it hides
     * it.
     */
    private boolean isSelect;
    /**
     * Holds _id column values as strings; a row shows btn_checked when its _id is in the set and
     * btn_uncheck otherwise.
     */
    private HashSet<String> mSelect;

    public DownloadAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSelect = new HashSet<String>();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View view = mInflater.inflate(R.layout.view_download_item, null);
        ViewHelper helper = new ViewHelper(view);
        view.setTag(helper);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        int iSuperTitle = cursor.getColumnIndex("super_title");
        int iSuperId = cursor.getColumnIndex("super_id");
        int iSuperTbName = cursor.getColumnIndex("super_tb_name");
        int iTitle = cursor.getColumnIndex("title");
        int iState = cursor.getColumnIndex("state");
        String superTitle = cursor.getString(iSuperTitle);
        String superId = cursor.getString(iSuperId);
        String superTbName = cursor.getString(iSuperTbName);
        String title = cursor.getString(iTitle);
        int state = cursor.getInt(iState);

        ViewHelper helper = (ViewHelper) view.getTag();
        helper.title.setText(title);
        if (isSelect) {
            int iId = cursor.getColumnIndex("_id");
            String id = cursor.getString(iId);
            // The row's _id is read as a string and tested against mSelect on each bind, so adding
            // or removing an id only changes the icon after the row is bound again.
            int i = mSelect.contains(id) ? R.drawable.btn_checked : R.drawable.btn_uncheck;
            helper.select.setImageResource(i);
            helper.select.setVisibility(View.VISIBLE);
        } else {
            helper.select.setVisibility(View.GONE);
        }

        // Show the group header only when the previous row belongs to a different group
        int position = cursor.getPosition();
        boolean equals = false;
        // A row continues a group only when the previous row has the same super_id and
        // super_tb_name, and the first row always shows its header. Example: rows (12,a), (12,a),
        // (13,a) show the header on rows 0 and 2 and hide it on row 1.
        if (position > 0 && cursor.moveToPosition(position - 1)) {
            final String sId = cursor.getString(iSuperId);
            final String sTbname = cursor.getString(iSuperTbName);
            if (sId.equals(superId) && sTbname.equals(superTbName)) {
                equals = true;
            }
        }
        if (!equals) {
            helper.superTitle.setVisibility(View.VISIBLE);
            helper.superTitle.setText(superTitle);
        } else {
            helper.superTitle.setVisibility(View.GONE);
        }

        // state picks which status widget is visible: 2 shows the loading image, 3 and 4 show the
        // text label with "paused" or "download error", 5 hides all three, and any other value
        // shows the status image with btn_menu_history.
        switch (state) {
            case 2:
                helper.loading.setVisibility(View.VISIBLE);
                helper.status.setVisibility(View.GONE);
                helper.tvStatus.setVisibility(View.GONE);
                break;
            case 3:
                helper.loading.setVisibility(View.GONE);
                helper.status.setVisibility(View.GONE);
                helper.tvStatus.setVisibility(View.VISIBLE);
                helper.tvStatus.setText("已暂停");
                break;
            case 4:
                helper.loading.setVisibility(View.GONE);
                helper.status.setVisibility(View.GONE);
                helper.tvStatus.setVisibility(View.VISIBLE);
                helper.tvStatus.setText("下载异常");
                break;
            case 5:
                helper.loading.setVisibility(View.GONE);
                helper.status.setVisibility(View.GONE);
                helper.tvStatus.setVisibility(View.GONE);
                break;
            default:
                helper.loading.setVisibility(View.GONE);
                helper.status.setVisibility(View.VISIBLE);
                helper.status.setImageResource(R.drawable.btn_menu_history);
                helper.tvStatus.setVisibility(View.GONE);
                break;
        }

        // Styling runs after the content is set, so the current display mode is applied on every
        // bind, recycled rows included.
        DisplayMode.setSuperTitleDisplayModel(mContext, helper.superTitle);
        DisplayMode.setSuperTitleColorDisplayModel(mContext, helper.superTitle);
        DisplayMode.setTitleDisplayModel(mContext, helper.title);
    }

    static class ViewHelper {
        @InjectView(R.id.tv_title)
        TextView title;
        @InjectView(R.id.iv_select)
        ImageView select;
        @InjectView(R.id.super_title)
        TextView superTitle;
        @InjectView(R.id.status)
        ImageView status;
        @InjectView(R.id.loading)
        ImageView loading;
        @InjectView(R.id.tv_status)
        TextView tvStatus;

        public ViewHelper(View view) {
            ButterKnife.inject(this, view);
            // The loading drawable is set once per inflated row here, since bindView only toggles
            // its visibility.
            loading.setImageResource(R.drawable.downing);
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
