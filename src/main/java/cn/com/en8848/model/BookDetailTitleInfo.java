/*
 * Category header of a book: class id, class name, intro, picture and an integer is_final flag.
 */
package cn.com.en8848.model;

public class BookDetailTitleInfo extends BaseBean{


    private static final long serialVersionUID = -3603720699409796392L;
    public String classid;
    public String classname;
    public String intro;                    // 简介
    public String pic;
    public int is_final;
}
