package cn.com.en8848.model;

import java.io.Serializable;

/**
 * 笔记条目附带的译文（GetStudyContentInfo.trans），界面未读取其内容。
 */
public class TransBean implements Serializable {
}
