/*
 * Vertical item that shows one example sentence, with the numbered English line above the Chinese
 * line; both text views are created in code and filled by setExample.
 */
package cn.com.en8848.ui.widget.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.ExampleInfo;

/**
 * 单词释义里的一条例句：序号加英文，下面是中文
 */
public class ExampleItemView extends LinearLayout {

    private final TextView enView;
    private final TextView chView;

    public ExampleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Padding is in raw pixels, not dp, so it looks smaller on denser screens.
        setPadding(24, 8, 24, 8);
        enView = new TextView(context);
        enView.setTextSize(15);
        enView.setTextColor(ContextCompat.getColor(context, R.color.text_dark));
        chView = new TextView(context);
        chView.setTextSize(13);
        chView.setTextColor(ContextCompat.getColor(context, R.color.second_title_bg));
        addView(enView);
        addView(chView);
    }

    public void setExample(int number, ExampleInfo example) {
        // setExample(3, ex) shows "3. " followed by ex.en; the number is supplied by the caller.
        enView.setText(number + ". " + example.en);
        chView.setText(example.ch);
    }
}
