/*
 * Read-only word-book entry whose fields, including date and zimu, are all strings taken as
 * received.
 */
package cn.com.en8848.model;

import java.io.Serializable;

/**
 * 在线生词本里的一个词（mydict/api.php word_list）
 */
public class WordsList implements Serializable {

    private String id;
    private String word;
    private String mean;
    private String audio;
    /**
     * Kept as received, not parsed here.
     */
    private String date;
    private String zimu;

    public String getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getMean() {
        return mean;
    }

    public String getAudio() {
        return audio;
    }

    public String getDate() {
        return date;
    }

    public String getZimu() {
        return zimu;
    }
}
