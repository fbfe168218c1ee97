/*
 * User record that both response parsing and the saved file share, where the two SerializedName
 * mappings let older and newer payloads fill the same fields.
 */
package cn.com.en8848.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 登录用户，Gson 存于文件 xxyy_user_info。新版读公开字段，旧版（用户名/注册时间）走 getter；
 * 旧接口的 userid、registertime 读进同一字段。
 */
public class UserInfo implements Serializable {

    /**
     * Gson fills this from either key, so code that reads uid or getUserid sees the same value.
     */
    @SerializedName(value = "uid", alternate = "userid")
    public String uid;
    public String mobile;
    public String nick;
    public String username;
    public String stu_age;
    public String stu_sex;
    public String stu_grade;
    /** 注册时间（秒） */
    @SerializedName(value = "created", alternate = "registertime")
    public long created;

    public String getUserid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Converts the long to text; when the payload lacks both keys, created stays 0 and this
     * returns "0".
     */
    public String getRegistertime() {
        return String.valueOf(created);
    }
}
