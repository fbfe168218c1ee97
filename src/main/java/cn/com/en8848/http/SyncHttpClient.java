/*
 * Makes every failed synchronous request return Status.HOST_LINK_FAILURE instead of a response
 * body.
 */
package cn.com.en8848.http;

public class SyncHttpClient extends com.loopj.android.http.SyncHttpClient {

	@Override
	public String onRequestFailed(Throwable error, String responseBody) {
		return Status.HOST_LINK_FAILURE;
	}

}
