/*
 * Name and sign strings of one group.
 */
package cn.com.en8848.model;

/**
 * 检查QQ群签名
 */

public class QqGroupInfo extends BaseBean{
    private static final long serialVersionUID = 5146516822922018241L;

    public String qq_group_name;
    public String qq_group_sign;
}
