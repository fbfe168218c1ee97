/*
 * Sizes itself to a fixed width-to-height ratio read from XML attributes. One side is taken from
 * the parent's measure spec, the other is computed from the ratio, and both are passed to
 * RelativeLayout as EXACTLY specs.
 */
package cn.com.en8848.ui.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.com.en8848.R;

/**
 * 等比例矩形,可以宽等于父容器,高根据比例计算
 */
public class ProportionRelativeLayout extends RelativeLayout{
	private int mWidth = 0; 
	private int mHeight = 0;
	private boolean isWidth = true;
	public ProportionRelativeLayout(Context context) {
		super(context);
	}
	
	public ProportionRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
	}
	
	public ProportionRelativeLayout(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        initFromAttributes(context, attrs);
    }
	
	private void initFromAttributes(Context context, AttributeSet attrs){
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ProportionRelativeLayout);
		// Index 0 is the width part, 1 the height part and 2 the choice of which side is fixed,
		// defaulting to width.
		mHeight = mTypedArray.getInt(1, 0);
		mWidth  = mTypedArray.getInt(0, 0);
		isWidth = mTypedArray.getBoolean(2, true);
		mTypedArray.recycle();
	}

    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// If either part is zero or less, as with the code-only constructor, the view measures
    	// like a plain RelativeLayout.
    	if (mHeight > 0 && mWidth > 0) {
        	setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0,heightMeasureSpec));  
            
            int childWidthSize ,childHeightSize;
            if (isWidth) {
            	childWidthSize = getMeasuredWidth();
            	// Integer division truncates, e.g. ratio 16:9 at width 1080 gives 1080*9/16 = 607.
            	childHeightSize = (childWidthSize *mHeight)/mWidth;
        	}else{
        		childHeightSize = getMeasuredHeight();
        		childWidthSize = (childHeightSize *mWidth)/mHeight;
        	}
            //按比例算出的宽高以EXACTLY模式重新测量
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize  , MeasureSpec.EXACTLY);  
            heightMeasureSpec= MeasureSpec.makeMeasureSpec(childHeightSize , MeasureSpec.EXACTLY);  
        }  
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
	}  
}
