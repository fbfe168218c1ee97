package cn.com.en8848.model;

/**
 * 文章页的上一篇（字段同 ContentBottom）
 */
public class ContentBottomUp extends ContentBottom {
}
