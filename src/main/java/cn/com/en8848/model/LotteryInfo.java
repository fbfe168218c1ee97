/*
 * Combines the user's UserLotteryTimes with the LotteryItemInfo entries that go with it.
 */
package cn.com.en8848.model;

import java.util.List;

/**
 *  转盘网络请求返回的数据结构
 */

public class LotteryInfo extends BaseBean {


    private static final long serialVersionUID = 2065368766845933552L;
    public UserLotteryTimes user;
    public List<LotteryItemInfo> content;
}
