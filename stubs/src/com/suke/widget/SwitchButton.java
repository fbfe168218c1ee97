// Stand-in for SwitchButton (com.suke.widget.SwitchButton): a checkable track-and-knob switch; tapping toggles it
// and the listener hears every change through a(SwitchButton, boolean).
package com.suke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SwitchButton extends CompoundButton {
    public interface OnCheckedChangeListener {
        void a(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setButtonDrawable(null);
        setBackground(null);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null : new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                listener.a(SwitchButton.this, isChecked);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (58 * d), widthMeasureSpec), resolveSize((int) (36 * d), heightMeasureSpec));
    }

    /**
     * Colours are fixed and no XML attributes are read here, and the knob jumps between the two
     * ends; the library animates the knob and lets it be dragged.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2, pad = h / 10;
        rect.set(0, 0, w, h);
        paint.setColor(isChecked() ? Color.rgb(81, 215, 104) : Color.rgb(221, 221, 221));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(isChecked() ? w - r : r, r, r - pad, paint);
    }
}
