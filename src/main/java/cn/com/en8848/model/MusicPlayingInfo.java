/*
 * Mutable holder exposing content_id, content_title and content_tb_name as public fields without
 * accessors.
 */
package cn.com.en8848.model;

public class MusicPlayingInfo {
    public String content_id;
    public String content_title;
    public String content_tb_name;
}
