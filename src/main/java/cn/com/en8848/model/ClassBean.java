/*
 * Plain serializable class record. It does not extend BaseBean, so it has no LitePal save support.
 */
package cn.com.en8848.model;

import java.io.Serializable;

public class ClassBean implements Serializable{

    public String classid;
    public String classname;
    public String intro;
    public String pic;
    public long addtime;
}
