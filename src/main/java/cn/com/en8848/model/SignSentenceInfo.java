/*
 * Sentence id, en and zh texts, and its mp3.
 */
package cn.com.en8848.model;

/**
 * 打卡返回的数据解析
 */

public class SignSentenceInfo extends BaseBean{

    public String sentence_id;
    public String en;
    public String zh;
    public String mp3;
}
