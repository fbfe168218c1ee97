/*
 * Response with two lists, plall of DiscussListContent and daily of DiscussListHeader, both null
 * until set. The name daily matches DailyResponse's field, but here it holds DiscussListHeader
 * items.
 */
package cn.com.en8848.http.net;

import cn.com.en8848.model.DiscussListContent;
import cn.com.en8848.model.DiscussListHeader;

import java.util.List;

public class DiscussListResponse extends BaseResponse {

    private List<DiscussListContent> plall;

    public List<DiscussListContent> getPlall() {
        return plall;
    }

    public void setPlall(List<DiscussListContent> plall) {
        this.plall = plall;
    }

    private List<DiscussListHeader> daily;

    public List<DiscussListHeader> getDaily() {
        return daily;
    }

    public void setDaily(List<DiscussListHeader> daily) {
        this.daily = daily;
    }
}
