/*
 * Shows reward rankings in two tabs and lets the user send a reward through WeChat Pay or Alipay.
 * loadData fills the pager with two RewardItemFragment pages, initViews builds a bottom popup
 * once, and the reward button shows it. In the popup the user types a name and an amount and picks
 * a method, which sets payType. Submitting copies the inputs into the name and money fields, posts
 * them to the reward endpoint and dismisses the popup at once. The WeChat path turns the response
 * into a PayReq for the WeChat API, while the Alipay path runs the returned order string through
 * PayTask on a worker thread and reports the outcome through payHandler on the main thread.
 */
package cn.com.en8848.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.RewardPagerAdapter;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.RequestRewardParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.WxPayResultInfo;
import cn.com.en8848.ui.fragment.RewardItemFragment;
import cn.com.en8848.ui.widget.views.PagerSlidingTabStrip;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.PayResult;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 打赏支持界面
 */
public class RewardActivity extends BaseActivity {
    /**
     * Assigned by the view injector; the methods below use them without null checks.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvAction;
    PagerSlidingTabStrip indicator;
    ViewPager pager;
    ImageView rewardButton;

    private LinearLayout popupLayout;
    private PopupWindow popupWindow;
    private EditText nameInput;
    private EditText moneyInput;
    private String name;
    private String money;
    private RewardPagerAdapter pagerAdapter;
    /**
     * Holds the tab pages in tab order; loadData appends to it.
     */
    private List<RewardItemFragment> fragments = new ArrayList<>();
    //支付类型
    private int payType = 0;

    @Override
    protected void loadData() {
        // Titles line up by index with the fragments: index 0 gets type 0 and the first title, and
        // index 1 gets type 1 and the second. The loop bound must therefore match the array
        // length.
        String[] titles = new String[]{"打赏排行", "最新打赏"};
        for (int i = 0; i < 2; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            RewardItemFragment fragment = RewardItemFragment.newInstance(bundle);
            fragments.add(fragment);
        }
        pagerAdapter = new RewardPagerAdapter(this, getSupportFragmentManager(),
                fragments, titles);
        // The adapter is set before the tab strip is bound, so the strip attaches to a pager that
        // already has its pages.
        pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);
        indicator.setShouldExpand(true);
        indicator.setTextColorResource(R.color.second_title_bg);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }

    public void onRewardClick() {
        showPopup();
    }

    @Override
    protected void initViews() {
        tvTitle.setText("打赏支持");
        // INVISIBLE hides the action view but keeps its space in the header, unlike GONE.
        tvAction.setVisibility(View.INVISIBLE);
        // The popup is built once here and reused by every showPopup call, so the name and amount
        // fields keep their text between openings.
        initPopup();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward;
    }

    public void onBackClick() {
        finish();
    }

    //初始化打赏弹窗
    private void initPopup() {
        // The popup fills the width and wraps its height. Setting a background drawable together
        // with focusable and outside-touchable lets a touch outside dismiss it and lets its
        // EditTexts take keyboard input.
        popupWindow = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_pay, null);
        popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);
        popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        nameInput = (EditText) view.findViewById(R.id.editText_name);
        moneyInput = (EditText) view.findViewById(R.id.editText_money);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        final RelativeLayout item_wx = (RelativeLayout) view.findViewById(R.id.item_wxpay);
        final RelativeLayout item_alipay = (RelativeLayout) view.findViewById(R.id.item_alipay);
        Button cancelButton = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        final CheckBox wxPayCheck = (CheckBox) view.findViewById(R.id.checkbox_wxpay);
        final CheckBox alipayCheck = (CheckBox) view.findViewById(R.id.checkbox_alipay);
        // The checkboxes and their row layouts form a two-way choice handled by hand. Each
        // listener checks one box, unchecks the other and sets payType, with 0 for WeChat and 1
        // for Alipay. payType starts at 0, so WeChat is used if the user never picks.
        wxPayCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxPayCheck.setChecked(true);
                alipayCheck.setChecked(false);
                payType = 0;
            }
        });
        alipayCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxPayCheck.setChecked(false);
                alipayCheck.setChecked(true);
                payType = 1;
            }
        });
        // Tapping the view with id parent closes the popup and stops the slide-in animation on its
        // content.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupLayout.clearAnimation();
            }
        });
        item_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxPayCheck.setChecked(true);
                alipayCheck.setChecked(false);
                payType = 0;
            }
        });
        item_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxPayCheck.setChecked(false);
                alipayCheck.setChecked(true);
                payType = 1;
            }
        });
        // The button under the cancel id submits the reward. It copies both inputs into the name
        // and money fields, which the pay methods read, then calls submitReward.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = nameInput.getText().toString();
                money = moneyInput.getText().toString();
                submitReward(name, money);
            }
        });
    }

    private void submitReward(String name, String money) {
        // Only 0 and 1 start a payment. The popup is dismissed as soon as the request is sent,
        // without waiting for the server reply.
        switch (payType) {
            case 0:
                payByWeChat();
                break;
            case 1:
                payByAlipay();
                break;
        }
        popupWindow.dismiss();
        popupLayout.clearAnimation();
    }

    //微信支付
    private void payByWeChat() {
        final IWXAPI api;
        // The same app id string is passed to createWXAPI, registerApp and PayReq.appId, so any
        // change must be made in all three places.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The last RequestRewardParams argument is 1 here and 0 in the Alipay path, the reverse of
        // payType's numbering. No onError is overridden here.
        OkGo.<CommonResponse<WxPayResultInfo>>post("http://common.api.learnapp.example/trade/reward")
                .params(new RequestRewardParams(name, money, "mryy", 1))
                .execute(new JsonCallback<CommonResponse<WxPayResultInfo>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<WxPayResultInfo>> response) {
                        WxPayResultInfo wxPayResultInfo = response.body().data;
                        // The signing fields are copied from the server's response, while
                        // packageValue is a fixed string rather than a response field.
                        PayReq payReq = new PayReq();
                        payReq.appId = "YOUR_WECHAT_APP_ID";
                        payReq.partnerId = wxPayResultInfo.partnerid;
                        payReq.prepayId = wxPayResultInfo.prepay_id;
                        payReq.nonceStr = wxPayResultInfo.nonce_str;
                        payReq.timeStamp = wxPayResultInfo.timestamp;
                        payReq.packageValue = "Sign=WXPay";
                        payReq.sign = wxPayResultInfo.sign;
                        api.sendReq(payReq);
                    }
                });
    }

    //支付宝支付
    private void payByAlipay() {
        OkGo.<CommonResponse<String>>post("http://common.api.learnapp.example/trade/reward")
                .params(new RequestRewardParams(name, money, "mryy", 0))
                .execute(new JsonCallback<CommonResponse<String>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<String>> response) {
                        // The response data is the order string, which is passed unchanged to
                        // startAlipayPay.
                        String orderInfo = response.body().data;
                        startAlipayPay(orderInfo);
                    }
                });
    }

    /**
     * Created without an explicit Looper while the activity is constructed, so it runs on the main
     * thread and can show toasts. It acts only on what == 1, the message sent by startAlipayPay.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1: {
                    //返回支付结果
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.error("resultStatus", resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                    } else {
                        // 其他值视为支付失败
                        showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void startAlipayPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RewardActivity.this);
                // payV2 blocks this worker thread until the payment flow returns its result map.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                // The map travels to the main thread in a Message with what set to 1, the only
                // value payHandler acts on.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void showPopup() {
        // The slide-in animation starts on the content layout, and the popup is anchored at the
        // bottom of the co_parent view with zero offsets.
        popupLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        popupWindow.showAtLocation((View) findViewById(R.id.co_parent), Gravity.BOTTOM, 0, 0);
    }

}
