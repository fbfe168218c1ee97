/*
 * Comment on a sign entry with the author's UserInfo, a string ctime, and integer checked and
 * is_admire flags.
 */
package cn.com.en8848.model;

public class DiscussDetailInfo extends BaseBean {

    public String id;
    public String sign_id;
    public String uid;
    public String ctime;
    public String content;
    public int checked;
    public UserInfo userinfo;
    public int is_admire;
}
