/*
 * Parameters for one page of a user's favourites, keyed by user id and set in the constructor.
 */
package cn.com.en8848.http.net.type;

import cn.com.en8848.http.net.BaseRequest;

/**
 * 收藏列表（favalist.php），页码从 1 开始
 */
public class FavalistRequest extends BaseRequest {
    private String uid;
    private int page;

    public FavalistRequest(String uid, int page) {
        this.uid = uid;
        this.page = page;
    }
}
