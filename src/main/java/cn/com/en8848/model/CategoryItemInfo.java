/*
 * Top-level category with classname, classname_en, picture and its child sub-categories held as
 * CategoryChildInfo.
 */
package cn.com.en8848.model;

import java.util.List;

/**
 * 分类其中的一项
 */

public class CategoryItemInfo extends BaseBean{

    private static final long serialVersionUID = -2949340589099946606L;

    public String classid;
    public String classname;
    public String classname_en;
    public String pic;
    public List<CategoryChildInfo> child;
}
