/*
 * One prize record, with both values kept as display strings.
 */
package cn.com.en8848.model;

/**
 * 一条中奖记录
 */
public class UserGetLottery extends BaseBean {
    private static final long serialVersionUID = -640186358318947523L;

    public String time;   // 抽奖时间
    public String title;  // 奖品
}
