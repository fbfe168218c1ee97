/*
 * Flattens a unit into list rows: row 0 is the unit header and rows 1 to n map to the lessons.
 */
package cn.com.en8848.model;

import java.util.List;

/**
 * 教材的章UNIT
 */

public class BookUnitInfo extends BaseBean{

    private static final long serialVersionUID = -6106757705317434678L;

    public String unit_id;
    public String unit_name;
    public List<LessonInfo> lesson;

    /**
     * Row i above 0 returns lesson i-1. For example, 3 lessons give rows 0 to 3, and row 3 returns
     * the third lesson.
     */
    public Object getitem(int i){
        if (i == 0) {
            return unit_name;
        } else {
            return lesson.get(i - 1);
        }
    }

    /**
     * Uses the same indexing as getitem, but row 0 yields unit_id instead of unit_name.
     */
    public Object getitemid(int i){
        if (i == 0) {
            return unit_id;
        } else {
            return lesson.get(i - 1);
        }
    }


    /**
     * Lessons plus one header row, so the lesson list must be non-null.
     */
    public int getItemCount() {
        return lesson.size() + 1;
    }
}
