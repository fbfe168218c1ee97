/*
 * News list row with ids, class names, title, picture, summary, onclick, ctime, author and audio
 * and lyric URLs, all held as strings.
 */
package cn.com.en8848.model;

public class ListNewsInfo extends BaseBean {

    private static final long serialVersionUID = 2079338255858891670L;

    public String id;

    public String classid;
    public String classname;
    public String pclassname;
    public String title;
    public String pic;
    public String small_text;

    public String onclick;

    public String ctime;
    public String username;
    public String mp3url;
    public String mp3lrc;
}
