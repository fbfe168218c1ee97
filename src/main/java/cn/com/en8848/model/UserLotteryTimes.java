/*
 * Remaining draw count, past prize records and a tips string, all public for direct assignment.
 */
package cn.com.en8848.model;

import java.util.List;

/**
 * 用户剩余抽奖次数与中奖记录
 */
public class UserLotteryTimes extends BaseBean {
    private static final long serialVersionUID = 1507925046125368217L;

    public int times;
    public List<UserGetLottery> record;
    public String lotteryTips;
}
