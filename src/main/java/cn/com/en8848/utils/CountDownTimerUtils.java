/*
 * Drives a resend-code label from a countdown. While the countdown ticks, the TextView cannot be
 * clicked and shows the whole seconds left. On finish the timer cancels itself, the label shows
 * the resend text and becomes clickable again. The constructor forwards the total time and the
 * tick interval to MyCountDownTimer.
 */
package cn.com.en8848.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.widget.TextView;

import cn.com.en8848.ui.widget.views.MyCountDownTimer;

public class CountDownTimerUtils extends MyCountDownTimer {
    private TextView textView;

    /**
     * @param textView          传入的TextView
     * @param millisInFuture    总的时间
     * @param countDownInterval 间隔时间
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);

        // Integer division drops the fraction, so 59,999 ms left reads as 59.
        textView.setText(millisUntilFinished / 1000 + "秒后重发");
        textView.setTextColor(Color.WHITE);
        SpannableString spannablestring = new SpannableString(textView.getText().toString());
        textView.setText(spannablestring);
    }

    @Override
    public void onFinish() {
        CountDownTimerUtils.this.cancel();
        textView.setText("重发验证码");
        textView.setTextColor(Color.WHITE);
        textView.setClickable(true);
    }
}
