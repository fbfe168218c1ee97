/*
 * A full-size overlay that dims whatever lies beneath it with translucent black and shows a
 * spinning ProgressBar centred on top.
 */
package cn.com.en8848.ui.widget.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 盖在页面上的加载中遮罩：半透明底，中间一个转圈。
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        super(context);
        setBackgroundColor(0x33000000);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
