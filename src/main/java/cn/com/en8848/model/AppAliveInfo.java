/*
 * Pairs a source path with an integer alive flag.
 */
package cn.com.en8848.model;

public class AppAliveInfo extends BaseBean {


    private static final long serialVersionUID = -5014285460670866583L;

    public String srcpath;
    public int alive;
}
