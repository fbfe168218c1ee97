/*
 * Holds one user id string. It is neither serializable nor a LitePal bean.
 */
package cn.com.en8848.model;

/**
 * 保存本地信息使用
 */

public class GuesterInfo {
    public String user_id;
}
