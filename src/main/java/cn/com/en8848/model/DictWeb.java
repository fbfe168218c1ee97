/*
 * Serializable pair of a String key and a List of String values.
 */
package cn.com.en8848.model;

import java.io.Serializable;
import java.util.List;

public class DictWeb implements Serializable{
    private String key;
    private List<String> value;
}
