/*
 * One sentence with a list of words that starts empty.
 */
package cn.com.en8848.stone.card;

import java.util.ArrayList;
import java.util.List;

/**
 * 评测结果中的一句
 */
public class Sentence {
    public List<Word> words = new ArrayList<>();
}
