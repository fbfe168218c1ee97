/*
 * Title, ori_id, and the audio and lyric URLs needed to fetch one item.
 */
package cn.com.en8848.model;

/**
 * 下载句子的数据
 */
public class DownContentInfo extends BaseBean{


    private static final long serialVersionUID = 5743726204642721491L;

    public String title;
    public int ori_id;
    public String mp3url;
    public String mp3lrc;
}
