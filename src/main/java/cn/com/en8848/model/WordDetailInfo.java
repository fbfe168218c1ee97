/*
 * Word definition with public fields, where audio is a list so a word can carry more than one
 * pronunciation source.
 */
package cn.com.en8848.model;

import java.util.List;

/**
 * dict/desc 返回的单词释义：音标、读音、中文释义、英英释义和例句
 */
public class WordDetailInfo extends BaseBean {

    private static final long serialVersionUID = -2165707011427380123L;

    public String word;
    public String phonetic;
    /**
     * A list of strings, unlike DictWordData, which keeps a single audio string.
     */
    public List<String> audio;
    public List<String> mean;
    public List<EnglishInfo> english;
    public List<ExampleInfo> example;
}
