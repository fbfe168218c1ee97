/*
 * Per-user streak and performance figures, both ints, keyed by a string uid.
 */
package cn.com.en8848.model;

public class PeopleScoreDetailInfo extends BaseBean{


    private static final long serialVersionUID = -7441663354395631933L;

    public String uid;                  // 用户ID
    public int n_days;                  // 连续天数
    public int performance;             // 成绩
}
