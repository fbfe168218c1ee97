/*
 * A popup for buying lottery draws. It reuses the inherited ActPayPopWindow with its amount view
 * hidden; when the user pays, it closes itself and passes the inherited activity and uid to
 * LotteryPayUtil with the tag "lottery".
 */
package cn.com.en8848.ui.widget.views;

import android.app.Activity;
import android.view.View;

import cn.com.en8848.utils.LotteryPayUtil;

/**
 * 购买抽奖次数弹窗：价格由服务端定，经 LotteryPayUtil 下单支付
 */
public class PayPopWindow extends ActPayPopWindow {

    public PayPopWindow(Activity activity) {
        super(activity);
        title = "购买抽奖次数";
        amountView.setVisibility(View.GONE);
    }

    @Override
    protected void pay(boolean wechat) {
        dismiss();
        if (wechat) {
            LotteryPayUtil.payByWechat(activity, uid, "lottery");
        } else {
            LotteryPayUtil.payByAlipay(activity, uid, "lottery");
        }
    }
}
