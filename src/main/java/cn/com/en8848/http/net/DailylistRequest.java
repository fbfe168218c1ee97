/*
 * Parameters for one page of past topics, set only in the constructor.
 */
package cn.com.en8848.http.net;

/**
 * 往期回顾列表（dailylist.php），页码从 1 开始
 */
public class DailylistRequest extends BaseRequest {
    private int page;

    public DailylistRequest(int page) {
        this.page = page;
    }
}
