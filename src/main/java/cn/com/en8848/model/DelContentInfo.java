/*
 * Has no fields beyond the inherited persistence and serialization support.
 */
package cn.com.en8848.model;

/**
 * 用来删除笔记的结构体
 */

public class DelContentInfo extends BaseBean{
    private static final long serialVersionUID = -331759346062186450L;
}
