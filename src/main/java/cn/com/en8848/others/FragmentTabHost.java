/*
 * Subclass that only forwards both constructors, so layouts can inflate it under this package name
 * while all behaviour stays in the support class.
 */
package cn.com.en8848.others;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 即 support 库的 FragmentTabHost（布局里以本包名引用）。
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    /**
     * Needed for XML inflation, which calls the two-argument constructor.
     */
    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
