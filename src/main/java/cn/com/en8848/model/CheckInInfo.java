/*
 * Check-in response holding the activity id plus a nested status and message result.
 */
package cn.com.en8848.model;

/**
 * 打卡接口 活动id,状态码，消息
 */

public class CheckInInfo extends BaseBean {


    private static final long serialVersionUID = -4874556903422102330L;

    /**
     * This field is package-private, unlike the other fields.
     */
    SignResult result;

    public String act_id;

    public class SignResult{
        public int status;
        public String msg;
    }
}
