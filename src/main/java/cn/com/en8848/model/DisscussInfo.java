/*
 * Entry linking an author's UserInfo to a sentence with score, audio and duration held as strings.
 * The comment count and the is_admire and checked flags are ints.
 */
package cn.com.en8848.model;

/**
 * 留言板内容的实体
 */

public class DisscussInfo extends BaseBean {

    private static final long serialVersionUID = 5791740635344780536L;

    public String id;
    public String uid;
    public String sentence_id;
    public String created_at;
    public String score;
    public String audio;
    public String sid;
    public UserInfo userinfo;

    public String duration;

    public int comment;
    public int is_admire;
    public int checked;
}
