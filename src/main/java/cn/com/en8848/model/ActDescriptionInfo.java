/*
 * Bean that holds the description text of one activity and can be persisted through BaseBean.
 */
package cn.com.en8848.model;

/**
 * 活动描述详情
 */
public class ActDescriptionInfo extends BaseBean{
    private static final long serialVersionUID = -4828190125449645053L;

    public String desc;
}
