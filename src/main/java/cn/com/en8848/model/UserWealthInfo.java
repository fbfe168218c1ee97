/*
 * Balance is a float and is filled directly by assignment.
 */
package cn.com.en8848.model;

/**
 * 挑战赛余额（元）
 */
public class UserWealthInfo extends BaseBean {
    private static final long serialVersionUID = -2283934502734437121L;

    public float wealth;
}
