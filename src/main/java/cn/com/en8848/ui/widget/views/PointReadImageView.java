/*
 * A transparent touch layer over a point-read page image. When a touch is released, onTouchEvent
 * finds the first pic_rec rectangle containing it, scaling image-pixel coordinates to the view
 * size. read then marks that rectangle as current so onDraw highlights it, writes its English and
 * Chinese text into the root view's translation TextViews, and plays its clip through the shared
 * MediaUtil. A pause Runnable, posted once the seek completes, stops playback after the clip's
 * length has elapsed.
 */
package cn.com.en8848.ui.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.PointReadPageInfo;
import cn.com.en8848.model.RecInfo;
import cn.com.en8848.utils.MediaUtil;

/**
 * 叠在点读页图片上的透明层：点到某个点读区域(pic_rec，坐标按图片原始宽高 pic_width/pic_height)时
 * 高亮该区域、在页面的 tv_translate_en / tv_translate 显示中英文，并播放该区域的音频(mp3_url 的 start~end 毫秒)。
 */
public class PointReadImageView extends View {

    private PointReadPageInfo pageInfo;
    /** 正在点读的区域，setInteractive(false) 时清除 */
    private RecInfo current;
    private final Paint paint = new Paint();
    /** 区域音频播到 end 时暂停；点下一个区域时先取消，免得它停掉新区域的音频 */
    private final Runnable pause = new Runnable() {
        @Override
        public void run() {
            MediaUtil.getInstance().pause();
        }
    };

    public PointReadImageView(Context context) {
        this(context, null);
    }

    public PointReadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.point_position_bg));
    }

    /** worksId：所属作业，点读本身不用 */
    public void setPageInfo(PointReadPageInfo pageInfo, String worksId) {
        this.pageInfo = pageInfo;
        current = null;
        invalidate();
    }

    /** false：结束当前点读（去掉高亮） */
    public void setInteractive(boolean interactive) {
        if (!interactive) {
            current = null;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no page data the view declines the touch, so the events go to the views beneath it.
        if (pageInfo == null || pageInfo.pic_rec == null) {
            return false;
        }
        // Only the release triggers a lookup; returning true for ACTION_DOWN keeps the rest of the
        // gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            RecInfo rec = find(event.getX(), event.getY());
            if (rec != null) {
                read(rec);
            }
            performClick();
        }
        return true;
    }

    private RecInfo find(float x, float y) {
        // Scale factors from image pixels to view pixels: a 1000-wide image in a 500-wide view
        // gives sx 0.5, so a rectangle at recx 200 with recw 100 covers x from 100 to 150.
        float sx = getWidth() / Float.parseFloat(pageInfo.pic_width);
        float sy = getHeight() / Float.parseFloat(pageInfo.pic_height);
        // Rectangles are tested in list order, so where they overlap the earliest one wins.
        for (RecInfo r : pageInfo.pic_rec) {
            float left = Float.parseFloat(r.recx) * sx, top = Float.parseFloat(r.recy) * sy;
            if (x >= left && y >= top && x <= left + Float.parseFloat(r.recw) * sx && y <= top + Float.parseFloat(r.rech) * sy) {
                return r;
            }
        }
        return null;
    }

    private void read(RecInfo rec) {
        // Cancels the previous region's pending pause before the new clip starts.
        removeCallbacks(pause);
        current = rec;
        invalidate();
        // Looked up from the root view on each tap; if the page lacks either id, that text is not
        // shown.
        TextView en = (TextView) getRootView().findViewById(R.id.tv_translate_en);
        TextView cn = (TextView) getRootView().findViewById(R.id.tv_translate);
        if (en != null) {
            en.setText(rec.entext);
        }
        if (cn != null) {
            cn.setText(rec.cntext);
        }
        MediaUtil.getInstance().playFrom(rec.mp3_url, (int) rec.start, rec.end, new MediaUtil.OnSeekEndListener() {
            @Override
            public void onSeekStart() {
            }

            @Override
            public void onSeekComplete() {
                MediaUtil.getInstance().resume();
                // The pause is timed from the end of the seek: start 2000 and end 5000 pause 3000
                // ms later. If end is not after start, nothing is scheduled and playback
                // continues.
                if (rec.end > rec.start) {
                    postDelayed(pause, rec.end - rec.start);
                }
            }

            @Override
            public void onPrepared() {
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the same scaling as find, so the highlight covers exactly the area that was hit.
        if (current != null && pageInfo != null) {
            float sx = getWidth() / Float.parseFloat(pageInfo.pic_width);
            float sy = getHeight() / Float.parseFloat(pageInfo.pic_height);
            float left = Float.parseFloat(current.recx) * sx, top = Float.parseFloat(current.recy) * sy;
            canvas.drawRect(left, top, left + Float.parseFloat(current.recw) * sx, top + Float.parseFloat(current.rech) * sy, paint);
        }
    }
}
