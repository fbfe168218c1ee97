/*
 * One word with public fields that the parser sets directly.
 */
package cn.com.en8848.stone.card;

/**
 * 评测结果中的一个词及其得分（5 分制）
 */
public class Word {
    public String content;
    public float totalScore;
}
