/*
 * Carries only that time, as a string.
 */
package cn.com.en8848.model;

/**
 * 查看签到情况
 */

public class SignInfo extends BaseBean{

    private static final long serialVersionUID = -5803182856454559649L;
    public String time;                 // 服务器签到时间
}
