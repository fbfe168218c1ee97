/*
 * Classifies the current connection as MOBILE, WIFI or NONE from the ConnectivityManager states of
 * those two network types. A type the device does not report, giving null NetworkInfo, counts as
 * disconnected, and any other network type yields NONE.
 */
package cn.com.en8848.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

	public enum Status{
		NONE,
		WIFI,
		MOBILE
	};

	/**
	 * Mobile is checked first, so it wins when both are up. CONNECTING counts as connected.
	 */
	public static Status getNetworkState(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		android.net.NetworkInfo.State state = mobileInfo != null ? mobileInfo
				.getState() : null;

        Status status;

		// States such as DISCONNECTED or SUSPENDED fall through to the Wi-Fi check.
		if (state == android.net.NetworkInfo.State.CONNECTED
				|| state == android.net.NetworkInfo.State.CONNECTING) {
			status = Status.MOBILE;
		} else {
			NetworkInfo wifiInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			state = wifiInfo != null ? wifiInfo.getState() : null;
			if (state == android.net.NetworkInfo.State.CONNECTED
					|| state == android.net.NetworkInfo.State.CONNECTING) {
                status = Status.WIFI;
			} else {
				status = Status.NONE;
			}
		}
		return status;
	}

}
