package cn.com.en8848.model;

/**
 * 活动主界面传来的数据解析
 */
public class ActInfo extends BaseBean{
    private static final long serialVersionUID = 7341224615932763467L;

    public String act_id;           // 活动Id
    public String name;             // 活动名称
    public String desc;             // 活动描述

    /**
     * Price and headcount arrive as strings, unlike the int limits below.
     */
    public String per_price;        // 折后价格
    public String now_person;            // 已报名人数

    public int min_person;      // 最少人数
    public int max_person;      // 最多人数
    /**
     * Seconds, not milliseconds: multiply by 1000 for Date, e.g. 1,500,000,000 becomes
     * 1,500,000,000,000.
     */
    public long act_begin;      // 活动开始时间戳(秒)
    public long act_end;        // 活动结束时间戳(秒)
    public long ctime;          // 时间戳(秒)
    public long uptime;         // 时间戳(秒)
    public int status;          // 活动状态
    public int type;            // 活动类型
    public String uid;
    public String created_uid;
    public long attend_time;        // 返回的时间 秒
}
