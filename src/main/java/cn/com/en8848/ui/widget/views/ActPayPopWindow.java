/*
 * Bottom popup for paying a challenge deposit by WeChat or Alipay. The caller fills in the amount,
 * title and uid, then calls show. Row taps keep the two payment checkboxes mutually exclusive. The
 * pay button checks the amount, dismisses the popup and passes the amount and title to ActPayUtil.
 * pay is protected so that subclasses can act just before payment starts.
 */
package cn.com.en8848.ui.widget.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.utils.ActPayUtil;
import cn.com.en8848.utils.Toastutil;

/**
 * 挑战赛押金支付弹窗：选微信或支付宝，经 ActPayUtil 下单支付；结果交给 ActPayUtil 的监听器
 */
public class ActPayPopWindow extends PopupWindow implements View.OnClickListener {
    protected final Activity activity;
    protected final EditText amountView;
    private final TextView titleView;
    private final CheckBox wxBox;
    private final CheckBox aliBox;
    protected int uid;
    protected String title = "挑战赛";

    public ActPayPopWindow(Activity activity) {
        // Full-screen and focusable, so the whole window catches touches; the transparent parent
        // area dismisses it through the default branch of onClick.
        super(View.inflate(activity, R.layout.pop_pay, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;
        View view = getContentView();
        titleView = (TextView) view.findViewById(R.id.tv_pay_title);
        amountView = (EditText) view.findViewById(R.id.et_pay_amount);
        wxBox = (CheckBox) view.findViewById(R.id.cb_pay_wx);
        aliBox = (CheckBox) view.findViewById(R.id.cb_pay_ali);
        // The amount is set by the caller through setAmount and cannot be edited here;
        // ChargePayPopWindow turns editing back on.
        amountView.setEnabled(false);
        // A background drawable, even a transparent one, is what lets a PopupWindow close on an
        // outside touch or the back key on older Android versions.
        setBackgroundDrawable(new ColorDrawable(0));
        for (int id : new int[]{R.id.rl_pay_parent, R.id.item_pay_wx, R.id.item_pay_ali, R.id.btn_pay, R.id.btn_pay_cancel}) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_pay_wx:
            case R.id.item_pay_ali:
                // Tapping one row checks its box and clears the other, so at most one method is
                // selected.
                wxBox.setChecked(v.getId() == R.id.item_pay_wx);
                aliBox.setChecked(v.getId() == R.id.item_pay_ali);
                break;
            case R.id.btn_pay:
                // If neither box is checked, wechat is false and Alipay is used.
                pay(wxBox.isChecked());
                break;
            // The parent background and the cancel button both land here and close the popup.
            default:
                dismiss();
                break;
        }
    }

    /** 按所选方式支付金额框中的金额 */
    protected void pay(boolean wechat) {
        String money = amountView.getText().toString().trim();
        // With an empty amount the popup stays open and only a toast is shown.
        if (money.isEmpty()) {
            Toastutil.show(activity, "请输入金额");
            return;
        }
        // The popup is dismissed before the payment call, so it is gone when the payment app's
        // screen opens.
        dismiss();
        if (wechat) {
            ActPayUtil.payWithWechat(activity, 1, money, title);
        } else {
            ActPayUtil.payWithAlipay(activity, 0, money, title);
        }
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setAmount(String amount) {
        amountView.setText(amount);
    }

    public void setPayTitle(String title) {
        this.title = title;
    }

    public void setProductName(String name) {
        this.title = name;
    }

    public void show(Activity activity, View parent) {
        // The title is read at show time, so setPayTitle or setProductName must be called before
        // show.
        titleView.setText(title);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
