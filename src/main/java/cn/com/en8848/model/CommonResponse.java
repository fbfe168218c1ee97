/*
 * Generic envelope with a status, a message and a typed data payload. SimpleResponse can be
 * converted into it.
 */
package cn.com.en8848.model;

import java.io.Serializable;

/**
 * 带有data节点的数据模型
 */

public class CommonResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public int status;              //0表示正常
    public String msg;
    public T data;              //类型不固定
}
