/*
 * Holds the single code string from that response.
 */
package cn.com.en8848.model;

/**
 * 请求查询渠道信息接口
 */

public class CodeInfo extends BaseBean{


    private static final long serialVersionUID = 1147058383017691771L;
    public String code;
}
