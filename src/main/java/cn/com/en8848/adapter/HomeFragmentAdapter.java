/*
 * Flattens a book's units into one ListView, where each unit gives a header row followed by its
 * lesson rows. Each position lookup walks the units in order, adding up each unit's getItemCount
 * to find which unit a flat position falls in and its offset inside it. Offset 0 is drawn as a
 * header with the unit name and an arrow that alternates green and red by unit index. Other
 * offsets are drawn as lessons showing name, id and page number. expandedMap is filled with false
 * for each lesson name index at construction; checkedMap starts empty.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.BookUnitInfo;
import cn.com.en8848.model.LessonInfo;

import java.util.HashMap;
import java.util.List;

public class HomeFragmentAdapter extends BaseAdapter {
    private List<BookUnitInfo> units;
    private List<String> lessonNames;
    private HashMap<Integer, Boolean> expandedMap;
    private HashMap<Integer, Boolean> checkedMap;
    private Context context;
    private boolean useRedArrow;

    public HomeFragmentAdapter(Context context, List<BookUnitInfo> units, List<String> lessonNames) {
        this.units = units;
        this.context = context;
        this.lessonNames = lessonNames;
        expandedMap = new HashMap<>();
        checkedMap = new HashMap<>();
        // One false entry per lesson name index, so lessonNames must not be null here.
        for (int i = 0; i < lessonNames.size(); i++) {
            expandedMap.put(i, false);
        }
    }

    @Override
    public int getCount() {
        // Total rows is the sum of each unit's getItemCount; for example, units of 4 and 3 give 7.
        int count = 0;
        if (units == null) {
            return 0;
        }

        for (BookUnitInfo unit : units) {
            count += unit.getItemCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        if (units == null || position < 0 || position > getCount()) {
            return null;
        }
        // Tracks the flat index of each unit's first row. For example, with units of 4 and 3,
        // position 5 fails 5 < 4, moves start to 4, then passes 5 < 7 and returns the second
        // unit's item at offset 1.
        int start_position = 0;

        for (BookUnitInfo unit : units) {
            int size = unit.getItemCount();
            if (position < start_position + size) {
                return unit.getitem(position - start_position);
            }
            start_position += size;
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (units == null || position < 0 || position > getCount()) {
            return 1;//默认返回普通项的类型
        }
        int start_position = 0;
        for (BookUnitInfo unit : units) {
            int size = unit.getItemCount();
            // Offset 0 in a unit is its header (type 0), and offsets 1 to getItemCount() - 2 are
            // type 1. Any other offset moves on to the next unit, and a position no unit claims
            // falls through to type 1.
            if (position - start_position == 0) {
                return 0;//单元题
            } else if (position - start_position > 0 && position - start_position < unit.getItemCount() - 1) {
                return 1;//课题
            }
            start_position += size;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, so the ListView recycles header views only into header rows and lesson views
        // only into lesson rows. The switch below relies on this when it reuses convertView.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        switch (getItemViewType(position)) {
            case 0:
                 /*头条目  as unit item*/
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.task_head_item, null);
                }

                TextView unitNameView = (TextView) convertView.findViewById(R.id.tv_unit_name);
                ImageView arrowImage = (ImageView) convertView.findViewById(R.id.iv_arrow);

                // A header's item is the unit name, so getItem at offset 0 must return a String or
                // this cast fails.
                unitNameView.setText((String) getItem(position));
                // Unit index 0 gets green, 1 gets red, and so on alternately; the result is also
                // kept in the useRedArrow field.
                useRedArrow = getUnitIndex(position) % 2 == 1;
                if (useRedArrow) {
                    arrowImage.setImageResource(R.drawable.iv_task_title_red);
                } else {
                    arrowImage.setImageResource(R.drawable.iv_task_title_green);
                }
                break;

            case 1:
             /*普通项目  as lesson item*/
                ViewHolder holder;

                // Only lesson rows keep a ViewHolder tag; header rows look up their views on every
                // bind.
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.home_list_item, null);
                    holder = new ViewHolder();
                    holder.pageNameView = (TextView) convertView.findViewById(R.id.tv_page_name);
                    holder.pageIdView = (TextView) convertView.findViewById(R.id.tv_page_id);
                    holder.pageIndexView = (TextView) convertView.findViewById(R.id.tv_page_index);
                    holder.lineLayout = (LinearLayout) convertView.findViewById(R.id.ll_line);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }


                // getItem is called once per field, and each call repeats the walk over the units.
                holder.pageNameView.setText(((LessonInfo) getItem(position)).lession_name);
                holder.pageIdView.setText(((LessonInfo) getItem(position)).lession_id);
                // For example, a lession_pic_index of 12 is shown as 第12页.
                holder.pageIndexView.setText("第" + ((LessonInfo) getItem(position)).lession_pic_index + "页");

                break;
        }
        return convertView;
    }

    /**
     * Counts the units whose cumulative end is at or before position. For example, with sizes 4
     * and 3, position 5 passes 4, then stops at 7, giving 1.
     */
    private int getUnitIndex(int position) {
        int unitIndex = 0;
        int start_position = 0;
        for (BookUnitInfo unit : units) {
            start_position += unit.getItemCount();
            if (position < start_position) {
                break;
            }
            unitIndex++;
        }
        return unitIndex;
    }

    private static class ViewHolder {
        TextView pageNameView;
        TextView pageIdView;
        TextView pageIndexView;
        LinearLayout lineLayout;
    }

}
