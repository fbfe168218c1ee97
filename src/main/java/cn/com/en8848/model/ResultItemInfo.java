/*
 * Outcome entry: link, title, picture, message, id and an integer position.
 */
package cn.com.en8848.model;

/**
 * 点击或其他得到结果返回的结果条目
 */

public class ResultItemInfo extends BaseBean {
    public String toUrl;
    public String title;
    public String pic;
    public String lotteryMsg;
    public String id;
    public int position;
}
