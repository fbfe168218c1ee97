/*
 * Saved sentence with English and Chinese text, audio, source id, sentence id and the time it was
 * added.
 */
package cn.com.en8848.model;

/**
 * 添加句子
 */

public class AddSentenceInfo extends BaseBean {


    private static final long serialVersionUID = -3707305151912062201L;

    public long addTime;
    public String entext;
    public String cntext;
    public String audio;
    public int sourceId;
    public String sentenceId;
}
