/*
 * Score and num, both returned as strings.
 */
package cn.com.en8848.model;

/**
 * 积分兑换返回数据
 */

public class SharScoreInfo extends BaseBean {
    private static final long serialVersionUID = 4550335801754987437L;

    public String score;
    public String num;
}
