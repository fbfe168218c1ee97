/*
 * Favourite entry keyed by contentId, with the time as a long, the title, and the audio and lyric
 * URLs.
 */
package cn.com.en8848.model;

/**
 * 保存收藏列表中的每个item的参数
 */

public class FavouriteInfo extends BaseBean{

    private static final long serialVersionUID = 974545968463079029L;

    public int contentId;
    public long time;
    public String title;
    public String mp3_url;
    public String lrc_url;
}
