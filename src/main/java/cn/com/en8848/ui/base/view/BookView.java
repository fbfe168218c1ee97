/*
 * Builds a vertical book cell in code: a stretched cover image above a centred title of at most
 * two lines. setImageSize fixes the cover's size, and setData fills both parts from a Book.
 */
package cn.com.en8848.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.en8848.config.DisplayImageOptionsUtil;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.model.Book;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 书架上的一本书：封面在上，书名在下
 */
public class BookView extends LinearLayout {
    private final ImageView mImg;
    private final TextView mTitle;

    public BookView(Context context) {
        this(context, null);
    }

    public BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mImg = new ImageView(context);
        mImg.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setMaxLines(2);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 封面的高和宽（像素），宽已含左右留白 */
    public void setImageSize(int height, int width) {
        // Example: width 240 gives a pad of 20 on the left, top and right, and none below. Widths
        // under 12 give no padding because of integer division.
        int pad = width / 12;
        mImg.setPadding(pad, pad, pad, 0);
        // Replaces the match-parent params set in the constructor with the fixed size.
        mImg.setLayoutParams(new LayoutParams(width, height));
    }

    public void setData(Book item) {
        // Applied on every bind, so the title colour follows the current mode.
        DisplayMode.setTitleDisplayModel(getContext(), mTitle);
        mTitle.setText(item.getTitle());
        ImageLoader.getInstance().displayImage(item.getTitlepic(), mImg, DisplayImageOptionsUtil.getBookImgOptions());
    }
}
