/*
 * One task row in which every field, including total_score, stu_grade, schedule, pic_list and
 * page_list, is a plain String.
 */
package cn.com.en8848.model;

public class TaskInfo extends BaseBean{


    private static final long serialVersionUID = 7550280321814072032L;

    public String works_id;
    public String works_type;
    public String book_title;
    public String stu_grade;
    public String book_img_url;
    public String works_desc;
    public String total_score;
    public String pic_list;
    public String page_list;
    public String schedule;

}
