package cn.com.en8848.model;

/**
 * 文章页的下一篇（字段同 ContentBottom）
 */
public class ContentBottomDown extends ContentBottom {
}
