/*
 * Parameters for one page of a column's article list, all set once in the constructor and with no
 * getters, so a new request is built for each page or sort order.
 */
package cn.com.en8848.http.net;

/**
 * 栏目文章列表（ContentlList.php）：表名、栏目、页码、排序、分组类型
 */
public class ContentlListRequest extends BaseRequest {
    private String tbname;
    private String classid;
    private int p;
    private int order;
    private int grepType;

    public ContentlListRequest(String tbname, String classid, int p, int order, int grepType) {
        this.tbname = tbname;
        this.classid = classid;
        this.p = p;
        this.order = order;
        this.grepType = grepType;
    }
}
