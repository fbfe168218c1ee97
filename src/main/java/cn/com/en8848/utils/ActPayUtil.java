/*
 * Starts an in-app payment through WeChat Pay or Alipay and reports the outcome to one static
 * ActPayListener. Both paths first send the fee and flow id to RewardUrl; the WeChat path turns
 * the server's reply into a PayReq for the WeChat app, while the Alipay path passes the returned
 * order string to PayTask on a background thread. Results come back by three routes: resultHandler
 * for Alipay, and a local broadcast receiver or onResp for WeChat. All state is static and shared,
 * so the listener and tradeNo from the latest call apply to whichever result arrives next.
 */
package cn.com.en8848.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.com.en8848.global.App;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.RequestTzsParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.WxPayResultInfo;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class ActPayUtil implements IWXAPIEventHandler {

    /**
     * Both paths use this one endpoint; the last RequestTzsParams argument selects WeChat (1) or
     * Alipay (0).
     */
    private static final String RewardUrl = "http://api.payments.example/trade/reward";

    private static Context appContext;
    private static LocalBroadcastManager broadcastManager;
    private static ActPayListener payListener;
    /**
     * Flow id of the most recent payment call, passed to onPaySuccess; a second call before the
     * first finishes overwrites it.
     */
    private static String tradeNo;
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * first initializes this class; Alipay results reach it as message what 1.
     */
    private static Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.error("resultStatus", resultStatus);
                    // 9000 表示支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toastutil.show(App.appContext, "支付成功");
                        if (payListener != null) {
                            payListener.onPaySuccess(tradeNo);
                        }
                    } else {
                        Toastutil.show(App.appContext, "支付失败");
                        if (payListener != null) {
                            payListener.onPayFailure();
                        }
                    }
                    break;
            }
        }
    };


    /**
     * A missing extra reads as -100, which counts as failure; the receiver unregisters itself
     * after one result, so each WeChat payment needs its own registration.
     */
    private static BroadcastReceiver wechatResultReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            int errorCode = intent.getIntExtra("com.tencent.mm.opensdk.WECHAT_PAY_RESULT_EXTRA", -100);
            if (errorCode == 0) {
                if (payListener != null) {
                    payListener.onPaySuccess(tradeNo);
                }
            } else {
                if (payListener != null) {
                    payListener.onPayFailure();
                }
            }
            unregisterResultReceiver();
        }
    };


    public static void payWithWechat(final Context context, int payMethod,
                                     final String flowid, String feeStr) {
        appContext = context;
        // Registered on every call; the receiver is removed only once a result broadcast arrives.
        registerResultReceiver(context);
        tradeNo = flowid;
        // The same app id must be used for createWXAPI, registerApp and PayReq.appId.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        OkGo.<CommonResponse<WxPayResultInfo>>b(RewardUrl)
                .a(new RequestTzsParams(feeStr, flowid, "mryy", 1))
                .a(new JsonCallback<CommonResponse<WxPayResultInfo>>() {
                    @Override
                    public void a(Response<CommonResponse<WxPayResultInfo>> response) {
                        WxPayResultInfo wxPayResponse = response.a().data;
                        PayReq req = new PayReq();
                        req.appId = "YOUR_WECHAT_APP_ID";
                        req.partnerId = wxPayResponse.partnerid;
                        req.prepayId = wxPayResponse.prepay_id;
                        req.nonceStr = wxPayResponse.nonce_str;
                        req.timeStamp = wxPayResponse.timestamp;
                        // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app
                        // payments; the other fields, sign included, come unchanged from the
                        // server.
                        req.packageValue = "Sign=WXPay";
                        req.sign = wxPayResponse.sign;
                        api.sendReq(req);
                    }
                    @Override
                    public void b(Response<CommonResponse<WxPayResultInfo>> response) {
                        // Callback b only logs, so the listener is not told about a failed
                        // request.
                        LogUtil.error("wxpay", response.b().toString());
                    }
                });

    }

    public static void payWithAlipay(final Context context, final int payMethod,
                                     final String flowid, final String feeStr) {
        appContext = context;
        tradeNo = flowid;
        OkGo.<CommonResponse<String>>b(RewardUrl)
                .a(new RequestTzsParams(feeStr, flowid, "mryy", 0))
                .a(new JsonCallback<CommonResponse<String>>() {
                    @Override
                    public void a(Response<CommonResponse<String>> response) {
                        // The string in data is handed unchanged to payV2 as the order info.
                        startAlipayTask(response.a().data, context);
                    }

                    @Override
                    public void b(Response<CommonResponse<String>> response) {
                    }
                });
    }


    /**
     * context must be an Activity because PayTask is built from it; payV2 blocks until the user
     * finishes, so it runs on its own thread and returns the outcome through resultHandler.
     */
    private static void startAlipayTask(final String orderInfo, final Context context) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Despite its name, errCode holds the response type; only pay responses are reported, with
        // resp.errCode 0 as success and any other value as failure.
        int errCode = resp.getType();
        if (errCode == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                if (payListener != null) {
                    payListener.onPaySuccess(tradeNo);
                }
            } else {
                if (payListener != null) {
                    payListener.onPayFailure();
                }
            }
        }
    }


    public interface ActPayListener {
        void onPaySuccess(String tradeNo);

        void onPayFailure();
    }

    public static void setPayListener(ActPayListener listener) {
        payListener = listener;
    }


    public static void registerResultReceiver(Context context) {
        broadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        IntentFilter filter = new IntentFilter("com.tencent.mm.opensdk.WECHAT_PAY_RESULT_ACTION");
        broadcastManager.registerReceiver(wechatResultReceiver, filter);
    }

    public static void unregisterResultReceiver() {
        // Setting broadcastManager to null makes later calls no-ops until the next
        // registerResultReceiver.
        if ((broadcastManager != null) && (wechatResultReceiver != null)) {
            broadcastManager.unregisterReceiver(wechatResultReceiver);
            broadcastManager = null;
        }
    }

}
