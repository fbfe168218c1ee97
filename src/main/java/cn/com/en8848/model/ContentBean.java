/*
 * Serializable summary of a content item: title, id, truetime, picture, text and the audio and
 * lyric URLs.
 */
package cn.com.en8848.model;

import java.io.Serializable;

public class ContentBean implements Serializable{

    public String title;
    public int id;
    public long truetime;
    public String titlepic;
    public String onclick;
    public String smalltext;
    public String mp3url;
    public String mp3lrc;
}
