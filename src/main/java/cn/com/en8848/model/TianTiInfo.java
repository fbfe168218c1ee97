/*
 * One leaderboard row with public string fields, set directly by a parser.
 */
package cn.com.en8848.model;

/**
 * 签到积分榜（天梯）条目
 */
public class TianTiInfo extends BaseBean {
    private static final long serialVersionUID = 3620458116094813201L;

    public String uid;
    public String username;   // 昵称
    /**
     * Scores are strings, so any ranking or arithmetic requires parsing them first.
     */
    public String total;      // 签到总分
    public String avg;        // 平均分
}
