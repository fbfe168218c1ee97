/*
 * Plain example holding id, en, ch and audio fields. It is not serializable.
 */
package cn.com.en8848.model;

/**
 * 详细句子内容的examples实体类
 */

public class ExampleBean {

    public int id;
    public String en;
    public String ch;
    public String audio;
}
