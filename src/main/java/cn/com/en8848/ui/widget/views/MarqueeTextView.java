/*
 * A TextView that always reports itself as focused, so a single-line marquee keeps scrolling even
 * while another view holds focus.
 */
package cn.com.en8848.ui.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字：总当作有焦点，singleLine + ellipsize="marquee" 时一直滚动。
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
