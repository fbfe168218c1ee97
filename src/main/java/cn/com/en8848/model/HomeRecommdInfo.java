/*
 * Named recommendation group that holds its HomeBookInfo entries.
 */
package cn.com.en8848.model;

import java.util.List;

public class HomeRecommdInfo extends BaseBean {

    private static final long serialVersionUID = 5444801395869834498L;

    public String name;
    public List<HomeBookInfo> content;
}
