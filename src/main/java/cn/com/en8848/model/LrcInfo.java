/*
 * Lyric metadata (title, album and singer) plus its LrcItem entries held in an ArrayList.
 */
package cn.com.en8848.model;

import java.util.ArrayList;

/**
 * 返回的字段信息
 */

public class LrcInfo extends BaseBean {

    private static final long serialVersionUID = -733859330726257004L;

    public String title;
    public String album;
    public String singer;
    public ArrayList<LrcItem> infos;
}
