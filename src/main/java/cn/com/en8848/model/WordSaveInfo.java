/*
 * A single word string stored in the local table.
 */
package cn.com.en8848.model;

/**
 * 本地保存过的单词（LitePal 表）。
 */
public class WordSaveInfo extends BaseBean {
    public String word;
}
