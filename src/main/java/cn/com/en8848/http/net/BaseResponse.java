/*
 * Holds the numeric ReturnCode that every response type here extends, and treats a code of zero as
 * success.
 */
package cn.com.en8848.http.net;

/**
 * <p>className: BaseResponse</p>
 *
 */
public class BaseResponse {

    private int ReturnCode;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int returnCode) {
        ReturnCode = returnCode;
    }

    public boolean isSuccess() {
        return ReturnCode == 0;
    }


}
