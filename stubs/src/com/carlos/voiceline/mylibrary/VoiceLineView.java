// Stand-in for VoiceLineView (com.carlos.voiceline.mylibrary.VoiceLineView): a wave line whose height follows setVolume (0-100).
package com.carlos.voiceline.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class VoiceLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int volume;
    private float phase;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's own XML attributes, such as line colours and view mode, are not read in
        // this stub, which always draws one blue wave.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0x2b, 0xa2, 0xf2));
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        phase += 0.6f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), mid = getHeight() / 2f, amp = mid * 0.9f * Math.max(volume, 3) / 100f;
        path.reset();
        for (int x = 0; x <= w; x += 4) {
            float fade = (float) Math.sin(Math.PI * x / w);
            float y = mid + amp * fade * (float) Math.sin(x / w * 4 * Math.PI * 2 + phase);
            if (x == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
    }
}
