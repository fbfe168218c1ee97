/*
 * Forwards dp values to headlist.DensityUtil.dip2px under three static names that behave
 * identically; none of them keeps state or holds on to the Context.
 */
package cn.com.en8848.utils;

import android.content.Context;

import cn.com.en8848.ui.widget.headlist.DensityUtil;

/**
 * dp 转 px（参数顺序与 headlist.DensityUtil 相反，换算同它）。
 */
public class DensityUtils {

    public static int dip2px(float dpValue, Context context) {
        return DensityUtil.dip2px(context, dpValue);
    }

    public static int dp2px(float dpValue, Context context) {
        return DensityUtil.dip2px(context, dpValue);
    }

    public static int dpToPx(float dpValue, Context context) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
