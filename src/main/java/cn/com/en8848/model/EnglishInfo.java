/*
 * Persistable counterpart of EnglishBean with the same title and explain fields.
 */
package cn.com.en8848.model;

public class EnglishInfo extends BaseBean{

    private static final long serialVersionUID = -5509618185914571782L;
    public String title;
    public String explain;
}
