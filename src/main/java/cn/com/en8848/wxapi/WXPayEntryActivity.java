/*
 * Receives the WeChat SDK's callback intents and passes each one to IWXAPI.handleIntent, which
 * calls back onReq or onResp; only pay responses are turned into a local broadcast.
 */
package cn.com.en8848.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页：把支付结果（errCode，0 为成功）以本地广播发给等待结果的 ActPayUtil
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // An intent the SDK does not recognise closes the screen at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the newest callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent result = new Intent("com.tencent.mm.opensdk.WECHAT_PAY_RESULT_ACTION");
            result.putExtra("com.tencent.mm.opensdk.WECHAT_PAY_RESULT_EXTRA", resp.errCode);
            LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        }
        // Finishes after any response, pay or not, so the screen does not stay open once the SDK
        // has answered.
        finish();
    }
}
