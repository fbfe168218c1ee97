/*
 * Plain holder for a book channel query: the grepId taken from the sonclass argument, a sort order
 * and a grepType. It holds data only and puts no request parameters itself.
 */
package cn.com.en8848.http.net;

public class BookChannelRequest extends BaseRequest {

    private String grepId;
    private int order;//排序
    private int grepType;

    /**
     * The sonclass argument is stored unchanged as grepId; order and grepType are copied as given.
     */
    public BookChannelRequest(String sonclass, int order,int grepType) {
        grepId = sonclass;
        this.order = order;
        this.grepType = grepType;
    }

    public String getGrepId() {
        return grepId;
    }

    public void setGrepId(String grepId) {
        this.grepId = grepId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getGrepType() {
        return grepType;
    }
    public void setGrepType(int grepType) {
        this.grepType = grepType;
    }
}
