/*
 * An abstract CountDownTimer that only passes the duration and tick interval, both in
 * milliseconds, to the base class; subclasses supply onTick and onFinish.
 */
package cn.com.en8848.ui.widget.views;

import android.os.CountDownTimer;

/**
 * 倒计时：即系统的 CountDownTimer（onTick / onFinish 由子类实现）。
 */
public abstract class MyCountDownTimer extends CountDownTimer {

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
