// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.openapi): WeChat is not installed, so
// sendReq sends nothing and returns false, and no payment is ever made.
// Test hook: testPaid, ONLY tests may set it (main code never does). When true, a PayReq is answered
// like WeChat does after a successful payment: <package>.wxapi.WXPayEntryActivity is started with the
// answer, and handleIntent there hands a PayResp with errCode 0 to the handler.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    /** Tests only. */
    public static boolean testPaid;

    private static final String TYPE = "_wxapi_command_type", ERR = "_wxapi_baseresp_errcode";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String id) { return false; }

            public boolean sendReq(BaseReq req) {
                if (!testPaid || !(req instanceof PayReq)) return false;
                context.startActivity(new Intent().setClassName(context.getPackageName(),
                        context.getPackageName() + ".wxapi.WXPayEntryActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(TYPE, ConstantsAPI.COMMAND_PAY_BY_WX).putExtra(ERR, 0));
                return true;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) return false;
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(ERR, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
