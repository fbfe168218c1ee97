/*
 * Holds just a title and a picture for each entry.
 */
package cn.com.en8848.model;

/**
 * 转盘的数据主体
 */

public class LotteryItemInfo extends BaseBean{
    private static final long serialVersionUID = -4346196457840958379L;
    public String title;
    public String pic;
}
