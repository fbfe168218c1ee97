/*
 * Plain title and explain pair. Unlike EnglishInfo, it is neither serializable nor persistable.
 */
package cn.com.en8848.model;

/**
 * 详细句子内容的的title和explain
 */

public class EnglishBean {

    public String title;
    public String explain;
}
