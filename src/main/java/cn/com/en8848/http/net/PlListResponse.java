/*
 * Wraps the dailylist field, which here is a list of DailyListData rather than DailyList, beside
 * the inherited ReturnCode.
 */
package cn.com.en8848.http.net;

import cn.com.en8848.model.DailyListData;

import java.util.List;

public class PlListResponse extends BaseResponse  {

    private List<DailyListData> dailylist;

    public List<DailyListData> getDailylist() {
        return dailylist;
    }

    public void setDailylist(List<DailyListData> dailylist) {
        this.dailylist = dailylist;
    }

}
