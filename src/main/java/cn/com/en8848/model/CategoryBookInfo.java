/*
 * Book listed under a category. It has the same fields as BookDetailTitleInfo, including the
 * integer is_final flag.
 */
package cn.com.en8848.model;

/**
 * 分类的书
 */

public class CategoryBookInfo extends BaseBean {


    private static final long serialVersionUID = -917633708742401654L;

    public String classid;
    public String classname;
    public String intro;
    public String pic;
    public int is_final;
}
