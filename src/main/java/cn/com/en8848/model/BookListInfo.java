/*
 * Book list entry with picture, cid, name, intro, par and a list of child strings.
 */
package cn.com.en8848.model;

import java.util.List;

public class BookListInfo extends BaseBean{

    public String pic;
    public String cid;
    public String name;
    public String intro;
    public String par;
    public List<String> child;
}
