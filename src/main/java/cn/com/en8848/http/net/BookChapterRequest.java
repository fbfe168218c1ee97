/*
 * Parameters for fetching a periodical's chapter list, fixed once through the constructor.
 */
package cn.com.en8848.http.net;

/**
 * 报刊的章节列表（bookChapter.php）
 */
public class BookChapterRequest extends BaseRequest {
    private String classid;
    private int order;

    public BookChapterRequest(String classid, int order) {
        this.classid = classid;
        this.order = order;
    }
}
