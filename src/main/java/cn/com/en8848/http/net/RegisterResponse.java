/*
 * Registration result; data is meaningful only when error reports no failure.
 */
package cn.com.en8848.http.net;

import cn.com.en8848.model.UserInfo;

/**
 * 注册的结果：成功时 error 为空，data 为用户信息
 */
public class RegisterResponse extends BaseResponse {
    private String error;
    private UserInfo data;

    public String getError() {
        return error;
    }

    public UserInfo getData() {
        return data;
    }
}
