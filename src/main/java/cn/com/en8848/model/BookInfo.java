/*
 * Textbook entry with its identity, publisher and image fields, plus the list of units, each of
 * which holds lessons.
 */
package cn.com.en8848.model;

import java.util.List;

/**
 * 教材的书的信息
 */

public class BookInfo extends BaseBean{


    private static final long serialVersionUID = 61824622990129034L;

    public String book_name;
    public String book_title;
    //book_img_url是带服务器地址的图片
    public String book_img;
    public String book_id;
    public String book_img_url;
    public String book_publisher;
    public List<BookUnitInfo> book_unit;

}
