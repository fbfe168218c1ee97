// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): Alipay is unavailable, so payV2 answers
// "not paid" (resultStatus 6001, user cancelled) without charging anything.
// Test hook: testPaid, ONLY tests may set it (main code never does); then payV2 answers 9000 (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Tests only. */
    public static boolean testPaid;

    public PayTask(Activity activity) {}

    /** Blocking in the real SDK; callers run it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testPaid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", testPaid ? "test payment" : "支付宝支付不可用（未付款）");
        return result;
    }
}
