// Stand-in for GoodView (com.wx.goodview.GoodView): a "+1" text popup that rises from a view and fades out.
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView extends PopupWindow {
    private final TextView textView;

    public GoodView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
        a();
    }

    /** setTextInfo(text, textColor, textSize sp). */
    public void a(String text, int textColor, int textSize) {
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /** show(view): pops up above view, rises and fades, then closes. */
    public void a(View anchor) {
        if (anchor == null || anchor.getWindowToken() == null) return;
        if (isShowing()) dismiss();
        textView.setAlpha(1f);
        textView.setTranslationY(0);
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, (anchor.getWidth() - textView.getMeasuredWidth()) / 2,
                -anchor.getHeight() - textView.getMeasuredHeight());
        textView.animate().translationY(-2 * textView.getMeasuredHeight()).alpha(0f).setDuration(800)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) dismiss();
                    }
                }).start();
    }

    /** reset(): back to the default "+1" text. */
    public void a() {
        a("+1", Color.RED, 16);
    }
}
