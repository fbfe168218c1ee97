/*
 * Recharge popup that reuses the payment popup with an editable amount and builds a local order id
 * each time pay runs, for the caller to read back through getOrderId.
 */
package cn.com.en8848.ui.widget.views;

import android.app.Activity;

/**
 * 余额充值弹窗：输入金额后支付；支付成功后由调用方经 sign/add_wealth 入账
 */
public class ChargePayPopWindow extends ActPayPopWindow {
    private String actId;
    private String orderId;

    public ChargePayPopWindow(Activity activity) {
        super(activity);
        title = "充值";
        amountView.setEnabled(true);
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    /** 本次充值的本地单号：uid_活动id_时间 */
    public String getOrderId() {
        return orderId;
    }

    @Override
    protected void pay(boolean wechat) {
        // Built just before payment, so each attempt gets a new id; uid 42, actId "7" and time
        // 123456789 give "42_7_123456789".
        orderId = uid + "_" + actId + "_" + System.currentTimeMillis();
        super.pay(wechat);
    }
}
