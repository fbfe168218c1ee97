/*
 * Subscription entry keyed by cid. Name can be null, so check it before display.
 */
package cn.com.en8848.model;

public class SubscriberInfo extends BaseBean {


    private static final long serialVersionUID = 6982380895098931939L;

    public String cid;
    public String name;         // 用户昵称(可能为null)
    public String pic;          // 头像图标链接
    public long time;           // 关注时间戳

}
