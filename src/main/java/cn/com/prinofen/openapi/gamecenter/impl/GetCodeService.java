/*
 * Background service that keeps one BroadcastReceiverOpenApi registered for four Prinofen actions
 * from onCreate until onDestroy.
 */
package cn.com.prinofen.openapi.gamecenter.impl;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class GetCodeService extends Service {
	BroadcastReceiverOpenApi receiverOpenApi;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service runs only when started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The receiver is kept in a field so onDestroy unregisters the same instance.
		receiverOpenApi = new BroadcastReceiverOpenApi(getApplicationContext());
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.com.prinofen.action.START_GAME");
		filter.addAction("cn.com.prinofen.action.CANCEL_OAUTH");
		filter.addAction("cn.com.prinofen.action.NO_NETWORK_OAUTH");
		filter.addAction("cn.com.prinofen.action.OAUTH_FAILED");
		registerReceiver(receiverOpenApi, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiverOpenApi);
	}

}
