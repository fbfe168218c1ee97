/*
 * Title, picture and URL for one game link.
 */
package cn.com.en8848.model;

public class HomeGameInfo extends BaseBean {

    public String title;
    public String pic;
    public String url;
}
