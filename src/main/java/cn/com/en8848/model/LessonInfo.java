/*
 * Lesson row under a BookUnitInfo: lession_id, lession_name and an integer picture index.
 */
package cn.com.en8848.model;

/**
 * 教材的节LESSON
 */

public class LessonInfo extends BaseBean{

    private static final long serialVersionUID = -8363284232357283387L;

    public String lession_id;
    public int lession_pic_index;
    public String lession_name;
}
