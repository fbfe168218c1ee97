/*
 * Wraps one page of favourites as a list of Mark entries, which is null if the server sends none.
 */
package cn.com.en8848.http.net;

import cn.com.en8848.model.Mark;

import java.util.List;

/**
 * 收藏列表（favalist.php）
 */
public class FavalistResponse extends BaseResponse {
    private List<Mark> data;

    public List<Mark> getData() {
        return data;
    }
}
