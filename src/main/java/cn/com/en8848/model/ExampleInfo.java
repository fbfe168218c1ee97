/*
 * Persistable counterpart of ExampleBean with the same id, en, ch and audio fields.
 */
package cn.com.en8848.model;

public class ExampleInfo extends BaseBean{


    private static final long serialVersionUID = 4887868103935568674L;

    public int id;
    public String en;
    public String ch;
    public String audio;
}
