/*
 * A circular progress view. onDraw fills a translucent circle and, when both values are positive,
 * strokes a white arc clockwise from twelve o'clock covering progress/totalProgress of the turn.
 * The setters use postInvalidate, so they can be called from a background thread.
 */
package cn.com.en8848.ui.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形倒计时进度：半透明圆底，外圈按 progress/totalProgress 画弧。setProgress 可在子线程调用。
 */
public class TasksCompletedView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int totalProgress = 100;
    private int progress;

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density * 3;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius is inset by half of the 3dp stroke, so the arc stays inside the view.
        float radius = Math.min(cx, cy) - stroke / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x66000000);
        canvas.drawCircle(cx, cy, radius, paint);
        if (totalProgress > 0 && progress > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Color.WHITE);
            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // Progress is capped at the total, so the arc never exceeds a full turn; 30 of 120
            // sweeps 90 degrees.
            canvas.drawArc(arcRect, -90, 360f * Math.min(progress, totalProgress) / totalProgress, false, paint);
        }
    }
}
