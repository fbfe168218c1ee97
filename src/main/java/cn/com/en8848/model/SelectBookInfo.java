package cn.com.en8848.model;

import java.util.List;

/**
 * 教材发行商
 */

public class SelectBookInfo extends BaseBean{
    private static final long serialVersionUID = 9189637894497229534L;

    public String book_publisher;
    public List<BookInfo> book_list;

    /**
     * Row 0 is the publisher header; row i>0 is book i-1.
     */
    public Object getitem(int i) {
        if (i == 0) {
            return book_publisher;
        } else {
            return book_list.get(i - 1);
        }
    }


    /**
     * Header plus books, so 4 books give 5 rows; book_list must be non-null.
     */
    public int getItemCount() {
        return book_list.size() + 1;
    }
}
