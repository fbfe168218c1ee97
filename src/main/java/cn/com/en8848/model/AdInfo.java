/*
 * Advertisement record with title, image source, target URL, show flag, description, content and
 * show time, all held as strings.
 */
package cn.com.en8848.model;

public class AdInfo extends BaseBean {


    private static final long serialVersionUID = 1300267018141016970L;

    public String title;
    public String imgSrc;
    public String toUrl;
    public String is_show;

    public String description;
    public String content;
    public String showTime;
}
