/*
 * Shows the rows of a Cursor as menu entries. newView inflates a row once and stores a ViewHelper
 * in its tag, and bindView fills it from the cursor's title column. The divider is hidden on the
 * last row, and the day or night display mode is applied to the title and divider on every bind.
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
import butterknife.InjectView;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;

public class ChannelMenuAdapter extends CursorAdapter {
	private LayoutInflater mInflater;

	public ChannelMenuAdapter(Context context, Cursor c, int flags) {
		super(context, c, flags);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
		// Called only when the CursorAdapter has no row to reuse; bindView runs afterwards for
		// both new and reused rows.
		View view = mInflater.inflate(R.layout.view_channel_menu_item, null);
		ViewHelper helper = new ViewHelper(view);
		view.setTag(helper);
		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHelper helper = (ViewHelper) view.getTag();
		// The cursor must contain a title column; getColumnIndex returns -1 otherwise and
		// getString then fails.
		int iTitle = cursor.getColumnIndex("title");
		String title = cursor.getString(iTitle);
		helper.title.setText(title);
		int position = cursor.getPosition();
		// 最后一项不显示分割线
		int line = position == getCount() - 1 ? View.GONE : View.VISIBLE;
		helper.line.setVisibility(line);
		// 设置模式
		DisplayMode.setTitleDisplayModel(mContext, helper.title);
		DisplayMode.setDividerDisplayModel(mContext, helper.line);
	}

	static class ViewHelper {
		@InjectView(R.id.tv_title)
		TextView title;
		@InjectView(R.id.v_line)
		View line;

		public ViewHelper(View v) {
			ButterKnife.inject(this, v);
		}
	}
}
