/*
 * Envelope without a data payload. toCommonResponse lifts it into the generic form.
 */
package cn.com.en8848.model;

import java.io.Serializable;

/**
 * 不带有data节点的返回数据模型
 */

public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;

    public int status;              //0表示正常
    public String msg;


    /**
     * Copies status and msg while data stays null. The result is a raw CommonResponse with no type
     * argument.
     */
    public CommonResponse toCommonResponse(){
        CommonResponse response = new CommonResponse<>();
        response.status = status;
        response.msg = msg;
        return response;
    }
}
