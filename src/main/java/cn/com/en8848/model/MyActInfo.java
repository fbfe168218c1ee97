package cn.com.en8848.model;

/**
 * 我的活动解析数据
 */

public class MyActInfo extends BaseBean{


    private static final long serialVersionUID = -5147164571670283916L;

    public String desc;             //活动描述
    /**
     * Seconds: a 86,400 gap between act_begin and act_end means one day.
     */
    public long act_end;            //活动结束时间 时间戳 秒
    public long act_begin;          //活动开始时间 同上
    public String name;             //活动名称
    public int status;              // 参加的状态
    public int type;                // 活动类型
    public long attend_time;        // 参与活动的时间戳
    public String act_id;
    public String created_uid;

}
