/*
 * Wraps a list of DailyList items in dailylist, which stays null until set, beside the inherited
 * ReturnCode.
 */
package cn.com.en8848.http.net;

import cn.com.en8848.model.DailyList;

import java.util.List;

public class DailyListResponse  extends BaseResponse {

    private List<DailyList> dailylist;

    public List<DailyList> getDailylist() {
        return dailylist;
    }

    public void setDailylist(List<DailyList> dailylist) {
        this.dailylist = dailylist;
    }
}
