/*
 * Describes one book by its picture, name, intro and the par string.
 */
package cn.com.en8848.model;

/**
 * 书的描述
 */

public class BookDetailInfo extends BaseBean {


    private static final long serialVersionUID = -309265553180864209L;

    public String pic;
    public String name;
    public String intro;
    public String par;
}
