/*
 * Saved vocabulary entry: word, meaning, audio, phonetic and the time it was added, which is kept
 * as a long.
 */
package cn.com.en8848.model;

/**
 * 添加单词返回的数据解析
 */

public class AddWordInfo extends BaseBean {
    private static final long serialVersionUID = 3394656292549650807L;
    public String word;             //单词
    public String mean;             //单词语义
    public String audio;            //单词音频

    public long addTime;            //添加时间
    public String phonetic;         //音标
}
