/*
 * Sub-category reference made up only of its class id and class name.
 */
package cn.com.en8848.model;

/**
 * 分类的child
 */
public class CategoryChildInfo extends BaseBean{

    private static final long serialVersionUID = -3187214022763772522L;
    public String classid;
    public String classname;
}
