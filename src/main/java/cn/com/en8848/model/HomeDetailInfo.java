/*
 * Activity record close to ActInfo, except that per_price and now_preson are int fields here.
 * Timestamps are longs, while ids and texts are strings.
 */
package cn.com.en8848.model;

/**
 * 首页主界面传来的数据解析
 */

public class HomeDetailInfo extends BaseBean{
    public long act_begin;      // 活动开始时间戳
    public long act_end;        // 活动结束时间戳
    public long ctime;          // 活动添加时间戳
    public long uptime;         // 活动详情更新时间戳
    public int status;          // 活动状态
    public int type;            // 活动类型
    public String act_id;       // 活动Id
    public String uid;
    public String name;
    public String desc;
    public int per_price;
    public int now_preson;
    public int min_person;      // 最少人数
    public int max_person;      // 最多人数
}
