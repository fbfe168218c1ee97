/*
 * One example sentence, holding the English and Chinese text side by side.
 */
package cn.com.en8848.model;

import java.io.Serializable;

/**
 * 词典例句：英文和中文
 */
public class DictWordExample implements Serializable {

    private String en;
    private String ch;

    public String getEn() {
        return en;
    }

    public String getCh() {
        return ch;
    }
}
