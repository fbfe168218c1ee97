/*
 * One lyric line, with public fields that a parser can set directly and getters for reading.
 */
package cn.com.en8848.model;

/**
 * 歌词的一行：开始时间（毫秒）和内容
 */
public class LrcItem extends BaseBean {

    private static final long serialVersionUID = 5305744713395541718L;

    /**
     * Kept as a long in milliseconds so it can be compared directly with player positions.
     */
    public long time;
    public String value;

    public long getTime() {
        return time;
    }

    public String getValue() {
        return value;
    }
}
