/*
 * Tints the status bar with a colour darkened by a black overlay of the given alpha, on API 21 and
 * later.
 */
package cn.com.en8848.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

/**
 * 状态栏着色
 */
public class StatusBarUtil {

    /**
     * @param alpha 0~255，叠加在颜色上的黑色透明度
     */
    public static void setColor(Activity activity, int color, int alpha) {
        // setStatusBarColor exists only from API 21, so older devices keep their bar.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        // Each channel is scaled by 1 - alpha/255 and truncated: alpha 51 gives 0.8, so red 200
        // becomes 160; the result is always opaque.
        float a = 1 - alpha / 255f;
        int darker = Color.argb(255, (int) (Color.red(color) * a), (int) (Color.green(color) * a), (int) (Color.blue(color) * a));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(darker);
    }
}
