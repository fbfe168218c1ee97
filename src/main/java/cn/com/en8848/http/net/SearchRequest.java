/*
 * Holds a search string named keyboard and an int p, both set in the constructor. It holds data
 * only and builds no form parameters itself.
 */
package cn.com.en8848.http.net;

public class SearchRequest extends BaseRequest {

    private String keyboard;
    private int p ;

    public SearchRequest(String keyboard, int p) {
        this.keyboard = keyboard;
        this.p = p;
    }

    public void setKeyboard(String keyboard) {
        this.keyboard = keyboard;
    }

    public String getKeyboard() {
        return keyboard;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }
}
