/*
 * IntentService whose handler runs on a worker thread, logs and releases the receiver's wake lock;
 * the service stops itself once its queue is empty.
 */
package cn.com.en8848.service;

import android.app.IntentService;
import android.content.Intent;

import cn.com.en8848.recevice.StartServiceReceiver;
import cn.com.en8848.util.LogUtil;

/**
 * StartServiceReceiver 收到 ACTION_START_MAIN_SERVICE 时启动；没有后台任务要做，
 * 只放开接收器持有的唤醒锁后结束
 */
public class MainService extends IntentService {
    private static final String TAG = MainService.class.getSimpleName();

    public MainService() {
        super("MainService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtil.i(TAG, "main service started");
        // Has to run for every delivered intent, otherwise the wake lock taken at start would stay
        // held.
        StartServiceReceiver.completeWakefulIntent(intent);
    }
}
