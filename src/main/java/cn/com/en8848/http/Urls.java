/*
 * Endpoints for account and word-list requests, held as mutable static strings so they can be
 * reassigned at runtime.
 */
package cn.com.en8848.http;

public class Urls {
    //账户注册
    public static String registerUrl = "https://common.api.englishapp.example/user/register";
    //账号绑定
    public static String bindUrl = "https://common.api.englishapp.example/user/bind";
    //账户登录
    public static String loginUrl = "https://common.api.englishapp.example/user/login";
    //修改昵称
    public static String modifyNickUrl = "http://203.0.113.10/user/modify_nick";
    //修改密码
    public static String modifyPwdUrl = "https://common.api.englishapp.example/user/modify_pwd";
    /**
     * Copies modifyPwdUrl's value once, when the class initialises; reassigning modifyPwdUrl
     * afterwards leaves this field unchanged.
     */
    public static String UPDATE_PASSWORD = modifyPwdUrl;
    //添加单词
    public static String addWordUrl = "http://203.0.113.10/user/add_word";
    //删除单词
    public static String delWordUrl = "http://203.0.113.10/user/del_word";
    //修改掌握度
    public static String modifySkilledUrl = "http://203.0.113.10/user/modify_skilled";
    //单词列表
    public static String wordListUrl = "http://203.0.113.10/user/word_list";
    //下载列表
    public static String downloadListUrl = "http://common.api.englishapp.example/api/downloadlist";
}
