/*
 * Book entry of the kind listed in HomeRecommdInfo.content, with the add time, click value and all
 * other fields held as strings.
 */
package cn.com.en8848.model;

public class HomeBookInfo extends BaseBean {

    private static final long serialVersionUID = -4134744944811213949L;

    public String addtime;
    public String cid;
    public String intro;
    public String name;
    public String onclick;
    public String par;
    public String pic;

}
