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
	 * ConnectivityManager type 0 is mobile and 1 is Wi-Fi. Mobile is checked first, so it wins
	 * when both are up. CONNECTING counts as connected.
	 */
	public static Status getNetworkState(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo.State state = conn.getNetworkInfo(0)
				.getState();

        Status status;

		if (state == android.net.NetworkInfo.State.CONNECTED
				|| state == android.net.NetworkInfo.State.CONNECTING) {
			status = Status.MOBILE;
		} else {
			state = conn.getNetworkInfo(1).getState();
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
