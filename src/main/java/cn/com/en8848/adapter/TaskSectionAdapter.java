/*
 * Shows lesson pages grouped by book unit as one flat ListView, where each unit supplies a header
 * row followed by page rows with check boxes. getCount sums the units' item counts. getItem and
 * getItemViewType map a flat position back to a unit and an offset inside it by walking the units
 * in order. Check states are kept in checkedMap keyed by flat position, and each change calls back
 * into the activity's refreshButtonState.
 */
package cn.com.en8848.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.BookUnitInfo;
import cn.com.en8848.model.LessonInfo;
import cn.com.en8848.ui.activity.TaskSectionActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 教研下达作业列表选取页数adapter
 * 
 * 
 */
public class TaskSectionAdapter extends BaseAdapter {

	private List<BookUnitInfo> bookUnits;
	private TaskSectionActivity activity;
	private List<String> titles;
	/**
	 * Flips each time a header view is bound, so header arrows alternate red and green in the
	 * order they are bound.
	 */
	private boolean redArrow;
	private HashMap<Integer, Boolean> checkedMap;
	private HashMap<Integer, Boolean> checkStateMap;

	public TaskSectionAdapter(TaskSectionActivity activity, List<BookUnitInfo> bookUnits, List<String> titles) {
		this.bookUnits = bookUnits;
		this.activity = activity;
		this.titles = titles;
		checkedMap = new HashMap<Integer, Boolean>();
		checkStateMap = new HashMap<Integer, Boolean>();
		// Only indices below titles.size() get an entry, so each checked lookup needs its position
		// to fall in that range.
		for (int i = 0; i < this.titles.size(); i++) {
			checkedMap.put(i, false);

		}

	}

	@Override
	public int getCount() {
		// Each unit's getItemCount includes its header row.
		int count = 0;
		if (bookUnits != null) {
			for (BookUnitInfo bookUnitInfo : bookUnits) {
				count += bookUnitInfo.getItemCount();
			}
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		if (bookUnits == null || position < 0 || position > getCount()) {
			return null;
		}

		// count is the running end of the units seen so far, and count minus the unit's size is
		// where that unit starts. With unit sizes 3 and 4, position 5 misses the first unit
		// (offset 5 is not below 3) and maps to getitem(2) of the second (5 - 3 = 2).
		int count = 0;

		for (BookUnitInfo bookUnitInfo : bookUnits) {
			count += bookUnitInfo.getItemCount();
			if (position - (count - bookUnitInfo.getItemCount()) < bookUnitInfo.getItemCount()) {
				return bookUnitInfo.getitem(position - (count - bookUnitInfo.getItemCount()));
			}
		}

		return null;
	}

	@Override
	public int getItemViewType(int position) {
		if (bookUnits == null || position < 0 || position > getCount()) {
			return 1;
		}

		int count = 0;
		for (BookUnitInfo bookUnitInfo : bookUnits) {
			count += bookUnitInfo.getItemCount();
			// Offset 0 within a unit is its header, type 0. With unit sizes 3 and 4, positions 0
			// and 3 are headers.
			if (position - (count - bookUnitInfo.getItemCount()) == 0) {
				return 0;
			}
			// Rows strictly inside a unit are type 1. A unit's last row matches neither test, and
			// since later units give it a negative offset it falls through to the final return 1.
			if (position - (count - bookUnitInfo.getItemCount()) > 0 && position - (count - bookUnitInfo.getItemCount()) < bookUnitInfo.getItemCount()-1) {
				return 1;
			}
		}
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		// Two layouts, header and page row, so ListView recycles each kind only into the same
		// kind.
		return 2;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		
		final int type = getItemViewType(position);
		switch (type) {
		case 0:
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.task_head_item, null);
			}
			TextView tv_unit_name = (TextView) convertView.findViewById(R.id.tv_unit_name);
			ImageView iv_arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
			// A header's item is cast to String, while page rows cast theirs to LessonInfo.
			tv_unit_name.setText((String) getItem(position));
			if (redArrow) {
				iv_arrow.setImageResource(R.drawable.iv_task_title_red);
			} else {
				iv_arrow.setImageResource(R.drawable.iv_task_title_green);
			}
			redArrow = !redArrow;

			break;
		case 1:
			// A holder is built only for a freshly inflated row; a recycled page row already
			// carries one in its tag.
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.task_page_item, null);
				holder = new ViewHolder();
				holder.tvPageName = (TextView) convertView.findViewById(R.id.tv_page_name);
				holder.tvPageId = (TextView) convertView.findViewById(R.id.tv_page_id);
				holder.tvPageIndex = (TextView) convertView.findViewById(R.id.tv_page_index);
				holder.cbTaskSelect = (CheckBox) convertView.findViewById(R.id.cb_task_select);
				holder.llLine = (LinearLayout) convertView.findViewById(R.id.ll_line);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}

			holder.tvPageName.setText(((LessonInfo) getItem(position)).lession_name);
			holder.tvPageId.setText(((LessonInfo) getItem(position)).lession_id);
			holder.tvPageIndex.setText("第"+((LessonInfo) getItem(position)).lession_pic_index+"页");

			// The listener is replaced before setChecked so that restoring the state on a recycled
			// row writes to this position, not the one the view showed before. If the restored
			// state differs, this also triggers refreshButtonState.
			holder.cbTaskSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

					if (isChecked) {
						checkedMap.put(position, true);
					} else {
						checkedMap.put(position, false);
					}
					activity.refreshButtonState();
					
				}
			});
			if (getCheckedMap() != null) {
				holder.cbTaskSelect.setChecked(getCheckedMap().get(position));
			}

		default:
			break;

		}

		return convertView;
	}

	private static class ViewHolder {

		private TextView tvPageName;// 页名
		private TextView tvPageId;// 页码
		private TextView tvPageIndex;// 页索引
		private CheckBox cbTaskSelect;// 选择框
		private LinearLayout llLine;// 分隔线
	}

	// 获取选中项
	public HashMap<Integer, Boolean> getCheckedMap() {
		// Returns the live map, so the caller sees later check changes.
		return checkedMap == null ? null : checkedMap;
	}

	// 改变条目状态
	public void toggleChecked(int position) {
		// Flips the flag for a flat position and redraws so the check box picks it up. The
		// position needs an existing entry, because unboxing a missing one throws.
		checkedMap.put(position, !checkedMap.get(position));
		notifyDataSetChanged();

	}

}
