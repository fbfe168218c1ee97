/*
 * A small label for the A or B marker above the progress bar in AB repeat, showing centred 10sp
 * white text on the global_bg color.
 */
package cn.com.en8848.ui.widget.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

import cn.com.en8848.R;

/**
 * AB 复读在进度条上方显示的 A、B 点标记
 */
public class FlagView extends TextView {

    public FlagView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(10);
        setPadding(6, 0, 6, 0);
        setTextColor(ContextCompat.getColor(context, R.color.white));
        setBackgroundColor(ContextCompat.getColor(context, R.color.global_bg));
    }

    /** "a" 或 "b" */
    public void setFlag(String flag) {
        // The text is upper-cased, so "a" shows as "A"; a null flag throws a NullPointerException.
        setText(flag.toUpperCase());
    }
}
