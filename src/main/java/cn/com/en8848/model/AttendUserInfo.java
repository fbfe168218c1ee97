/*
 * Friend taking part in an activity. The count and days values are strings, so parse them before
 * doing arithmetic.
 */
package cn.com.en8848.model;

/**
 * 参加活动的好友
 */
public class AttendUserInfo extends BaseBean {
    private static final long serialVersionUID = -7075392493979149309L;
    public String uid;
    public String nick;                     // 昵称
    public String count;
    public String days;                     // 已坚持天数
}
