/*
 * Mutable holder for a full evaluation, whose list starts empty so a parser can append sentences
 * without a null check.
 */
package cn.com.en8848.stone.card;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音评测结果：总分（5 分制）与各句
 */
public class Result {
    public float totalScore;
    public List<Sentence> sentences = new ArrayList<>();
}
