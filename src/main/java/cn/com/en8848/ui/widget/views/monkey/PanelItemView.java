/*
 * Draws one panel cell: an image, an optional text label and an overlay view that is shown while
 * the cell is not highlighted. The label and starting image come from the PanelItemView XML
 * attributes, and setBg later replaces the image by loading it from a picture string.
 */
package cn.com.en8848.ui.widget.views.monkey;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.ui.widget.imageloader.ImageLoaderUtil;
import cn.com.en8848.utils.CommonUtil;

public class PanelItemView extends FrameLayout implements ItemView {
    private View overlayView;
    private ImageView iconView;
    private CharSequence label;
    private TextView markTextView;
    private Drawable iconDrawable;
    private ImageView markImageView;

    public PanelItemView(Context context) {
        this(context, null);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_panel_item, this);

        overlayView = findViewById(R.id.overlay);
        markTextView = (TextView) findViewById(R.id.tv_mark);
        markImageView = (ImageView) findViewById(R.id.iv_mark);
        // iconView and markImageView are the same ImageView, so setImageResource and setBg
        // overwrite each other.
        iconView = markImageView;

        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PanelItemView);
        // Indexes 0 and 1 follow the attribute order declared in R.styleable.PanelItemView; a
        // missing label becomes an empty string and hides the text view.
        label = typedArray.getString(0);
        if (label == null) {
            label = "";
        }
        markTextView.setText(label);
        if (label.equals("") || label == null) {
            markTextView.setVisibility(GONE);
        }
        iconDrawable = typedArray.getDrawable(1);
        if (iconDrawable == null) {
            // Without an icon attribute the cell shows the question-mark drawable.
            iconDrawable = CommonUtil.getDrawableById(R.drawable.icon_questionmark);
        }
        markImageView.setImageDrawable(iconDrawable);
        // recycle must come after the last read from typedArray.
        typedArray.recycle();
    }

    @Override
    public void setFocus(boolean focus) {
        if (overlayView != null) {
            // Highlighting hides the overlay; INVISIBLE rather than GONE leaves the cell's layout
            // unchanged.
            overlayView.setVisibility(focus ? INVISIBLE : VISIBLE);
        }
    }

    public void setImageResource(int resId) {
        iconView.setImageResource(resId);
    }

    public void setTextViewText(String text) {
        markTextView.setText(text);
    }

    public void setBg(String pic) {
        if (markImageView != null ) {
            ImageLoaderUtil.loadImage(pic, markImageView, R.drawable.bg_lucky_monkey_item);
        }
    }
}
