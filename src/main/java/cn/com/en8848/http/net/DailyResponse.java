/*
 * Carries the daily list of DailyEnglish items, which stays null until set, beside the inherited
 * ReturnCode.
 */
package cn.com.en8848.http.net;

import cn.com.en8848.model.DailyEnglish;

import java.util.List;

public class DailyResponse extends BaseResponse {

    private List<DailyEnglish> daily;

    public List<DailyEnglish> getDaily() {
        return daily;
    }

    public void setDaily(List<DailyEnglish> daily) {
        this.daily = daily;
    }
}
