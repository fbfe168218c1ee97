/*
 * Maps two custom broadcast actions to service starts: one action launches MainService, the other
 * DownloadService, each through startWakefulService so a wake lock is held while the service
 * begins; any other action is ignored.
 */
package cn.com.en8848.recevice;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;

import cn.com.en8848.service.DownloadService;
import cn.com.en8848.service.MainService;
import cn.com.en8848.util.LogUtil;

/**
 * 启动service的广播
 * 
 */
public class StartServiceReceiver extends WakefulBroadcastReceiver{
	public final static String ACTION_START_MAIN_SERVICE = "ACTION_START_MAIN_SERVICE";
	public final static String ACTION_START_DOWNLOAD_SERVICE = "ACTION_START_DOWNLOAD_SERVICE";
	private static final String TAG = StartServiceReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ACTION_START_MAIN_SERVICE.equals(action)) {
			Intent _intent = new Intent(context, MainService.class);
			LogUtil.i(TAG, "Starting service @ " + SystemClock.elapsedRealtime());
			// The wake lock taken here is released when the started service calls
			// completeWakefulIntent with the intent it receives.
			startWakefulService(context, _intent);
		}else if (ACTION_START_DOWNLOAD_SERVICE.equals(action)) {
			Intent _intent = new Intent(context, DownloadService.class);
			LogUtil.i(TAG, "Starting service @ " + SystemClock.elapsedRealtime());
			startWakefulService(context, _intent);
		}
	}
}
