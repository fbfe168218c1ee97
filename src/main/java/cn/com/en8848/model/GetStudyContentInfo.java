/*
 * Study item with ids kept as strings and createtime as a long. It nests ClassBean, ContentBean
 * and TransBean objects, and ClassBean and ContentBean are serializable types that do not use
 * LitePal.
 */
package cn.com.en8848.model;

/**
 * 获取笔记、生词或例句内容接口
 */

public class GetStudyContentInfo extends BaseBean{


    private static final long serialVersionUID = -6642297898140392243L;

    public String id;
    public String word;
    public String cid;
    public String contentid;
    public String entext;
    public String cntext;
    public String type;
    public String sentenceid;
    public long createtime;
    public ClassBean classify;
    public ContentBean content;
    public TransBean trans;
    public String uid;
}
