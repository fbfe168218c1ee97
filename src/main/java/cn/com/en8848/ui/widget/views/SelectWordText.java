/*
 * An EditText whose constructors all end in the three-argument one, which sets left gravity so
 * that text starts at the left edge.
 */
package cn.com.en8848.ui.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

public class SelectWordText extends EditText {
    public SelectWordText(Context context) {
        this(context,null);
    }

    public SelectWordText(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SelectWordText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing only LEFT makes TextView add TOP for the vertical part, so text sits in the
        // top-left corner.
        setGravity(Gravity.LEFT);
    }

}
