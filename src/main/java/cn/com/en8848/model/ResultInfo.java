/*
 * Like LotteryInfo, with an added ResultItemInfo result that carries the outcome.
 */
package cn.com.en8848.model;

import java.util.List;

/**
 * 点击或其他得到结果返回的大结构
 */

public class ResultInfo extends BaseBean{


    private static final long serialVersionUID = -2606386054478516491L;
    public ResultItemInfo result;
    public UserLotteryTimes user;
    public List<LotteryItemInfo> content;
}
