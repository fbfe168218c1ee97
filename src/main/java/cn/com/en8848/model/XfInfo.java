/*
 * Holds the single xfappid string through a public field.
 */
package cn.com.en8848.model;

public class XfInfo extends BaseBean {

    public String xfappid;
}
