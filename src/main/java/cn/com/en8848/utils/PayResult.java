/*
 * Wraps the map returned by an Alipay payV2 call and copies its resultStatus and result entries
 * into fields at construction.
 */
package cn.com.en8848.utils;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 的返回结果：resultStatus 为 9000 表示支付成功
 */
public class PayResult {
    private final Map<String, String> rawResult;
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
        parseResult();
    }

    /** 从原始结果中取出 resultStatus、result */
    public void parseResult() {
        // A null map leaves both getters returning null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
