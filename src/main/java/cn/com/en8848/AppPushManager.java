/*
 * Starts Baidu push once per process and stops it again. startWork reads the API key from manifest
 * meta-data and registers with the application context. A static flag stops repeated calls from
 * registering again until stopWork clears it.
 */
package cn.com.en8848;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.com.en8848.util.LogUtil;
import cn.com.en8848.utils.AppInfoUtil;

import com.baidu.android.pushservice.PushManager;

public class AppPushManager {

    private static final String TAG = AppPushManager.class.getSimpleName();

    private static boolean isExecute;

    // 百度推送
    public synchronized static void startWork(Context context) {
        try {
            // The method is synchronized and the flag is checked under that lock, so two
            // concurrent startWork calls cannot both register.
            if (!isExecute) {
                isExecute = true;
                String key = AppInfoUtil.getMetaDate(context, Constants.BAUDU_PUSH_KEY);
                PushManager.startWork(context.getApplicationContext(), 0, key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "meta data 百度key 无法获取！！！");
        }
    }

    /**
     * 停止推送
     */
    public static void stopWork(Context context) {
        isExecute = false;
        PushManager.stopWork(context.getApplicationContext());
    }
}
