/*
 * Pays for a lottery draw with WeChat Pay or Alipay and reports the outcome to one static
 * LotteryPayListener. Each path first posts the pay id to the same order endpoint. The WeChat path
 * turns the returned fields into a PayReq for the WeChat SDK, whose answer comes back through
 * onResp. The Alipay path gets an order string, runs PayTask on a worker thread and posts the
 * result map to the handler, which checks the status and shows a toast. The listener is read only
 * when a result arrives, so it must be set by then.
 */
package cn.com.en8848.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.com.en8848.global.App;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.RequestRewardParams;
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

public class LotteryPayUtil implements IWXAPIEventHandler {

    /**
     * 微信支付获取订单后，移动端调起支付
     * 在支付之前，先调用registerApp将应用注册到微信
     *
     * @param activity
     */
    public static void payByWechat(final Context activity, int payId, String payFrom) {
        // The same app id string is used to create and register the API and again in the PayReq
        // below.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        String createOrderUrl = "http://common.api.study-platform.example/turnTableDraw/buy";
        // The second argument of RequestRewardParams is 1 here and 0 in payByAlipay, the only
        // difference between the two order requests.
        OkGo.<CommonResponse<WxPayResultInfo>>post(createOrderUrl)
                .params(new RequestRewardParams(payId, 1, "mryy"))
                .execute(new JsonCallback<CommonResponse<WxPayResultInfo>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<WxPayResultInfo>> response) {

                        // The order response supplies the partner id, prepay id, nonce, timestamp
                        // and signature; packageValue is the fixed "Sign=WXPay" value.
                        WxPayResultInfo info = response.body().data;
                        PayReq req = new PayReq();
                        req.appId = "YOUR_WECHAT_APP_ID";
                        req.partnerId = info.partnerid;
                        req.prepayId = info.prepay_id;
                        req.nonceStr = info.nonce_str;
                        req.timeStamp = info.timestamp;
                        req.packageValue = "Sign=WXPay";
                        req.sign = info.sign;
                        //调用微信SDK支付
                        msgApi.sendReq(req);
                    }
                });
    }

    /**
     * Created once when the class is initialized; the no-argument Handler binds to the Looper of
     * the thread doing that, and handleMessage runs there, not on the payment thread.
     */
    private static Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // PayResult wraps the map returned by payV2; the status is compared as a
                    // string.
                    String resultInfo = payResult.getResult();// 同步返回的信息
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.error("resultStatus", resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toastutil.show(App.appContext, "支付成功");
                        if (listener != null) {
                            listener.onPaySuccess();
                        }
                    } else {
                        // Reached for every status other than "9000", including a missing one,
                        // since TextUtils.equals of null and "9000" is false.
                        Toastutil.show(App.appContext, "支付失败");
                        if (listener != null) {
                            listener.onPayFailure();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The what code that startAlipayTask sets and handleMessage matches.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 支付宝支付
     *
     * @param context
     * @param payFrom
     */
    public static void payByAlipay(final Context context, int payId, String payFrom) {
        //发送网络请求获取订单信息
        String createOrderUrl = "http://common.api.study-platform.example/turnTableDraw/buy";
        OkGo.<CommonResponse<String>>post(createOrderUrl)
                .params(new RequestRewardParams(payId, 0, "mryy"))
                .execute(new JsonCallback<CommonResponse<String>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<String>> response) {
                        // data is the order string, passed unchanged to payV2.
                        String payInfo = response.body().data;
                        startAlipayTask(payInfo, context);
                    }
                });
    }

    private static void startAlipayTask(final String payInfo, final Context context) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The context must be an Activity, or this cast throws on the worker thread.
                PayTask alipay = new PayTask((Activity) context);
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());

                // The result map goes back through handler so the status is handled on the
                // handler's thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Only pay responses are handled; errCode 0 is success and every other code counts as
        // failure.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == 0) {
                if (null != listener) {
                    listener.onPaySuccess();
                }
            } else {
                if (null != listener) {
                    listener.onPayFailure();
                }
            }
        }
    }

    /**
     * Static and shared by both payment paths, so the last listener set receives results from
     * either.
     */
    private static LotteryPayListener listener;

    public static void setListener(LotteryPayListener listener) {
        LotteryPayUtil.listener = listener;
    }

    /**
     * Same as setListener.
     */
    public static void setLotteryPayListener(LotteryPayListener listener) {
        setListener(listener);
    }

    public interface LotteryPayListener {
        void onPaySuccess();

        void onPayFailure();
    }
}
