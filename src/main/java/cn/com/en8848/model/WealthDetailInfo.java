/*
 * One settlement row whose amount is a string, so it must be parsed before any arithmetic.
 */
package cn.com.en8848.model;

/**
 * 挑战赛结算明细：每个参赛者分得的金额
 */
public class WealthDetailInfo extends BaseBean {
    private static final long serialVersionUID = 6189503467931409742L;

    public String uid;
    public String nick;
    public String wealth;
}
