/*
 * One inflected form, pairing its label with its spelling.
 */
package cn.com.en8848.model;

import java.io.Serializable;

/**
 * 词形变化：名称和拼写
 */
public class DictWordMorphology implements Serializable {

    private String name;
    private String spelling;

    public String getName() {
        return name;
    }

    public String getSpelling() {
        return spelling;
    }
}
