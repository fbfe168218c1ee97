/*
 * Final holder of the show-type string constant "book".
 */
package cn.com.en8848.model;

public final class ChannelShowType {
    /**
     * 图书
     */
    public static final String BOOK = "book";
}
