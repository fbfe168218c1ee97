/*
 * Holds the shared settings for the asynchronous client, namely its timeout, its headers and its
 * two base URLs. Relative paths are joined to those base URLs by plain concatenation.
 */
package cn.com.en8848.http;

import com.loopj.android.http.AsyncHttpClient;

public class HttpClientConfig {
	
	private final static String TAG = "HttpClientConfig";
	
	private static final String BASE_URL = "http://api.englishapp.example";
	
	private static final String DICT_BASE_URL = "http://dict.englishapp.example";
	
	public static void initHttpClient(AsyncHttpClient mHttpClient) {
		// AsyncHttpClient takes this value in milliseconds, so it is ten seconds.
		mHttpClient.setTimeout(10000);
	}
	
	public static void setHeader(AsyncHttpClient mHttpClient){
		mHttpClient.cleanHeader();
		mHttpClient.addHeader("UserAgent", "android");
	}

	public static String getAbsoluteUrl(String relativeUrl) {
		// No separator is added, so relativeUrl must start with "/", as in "/home.php".
		return BASE_URL + relativeUrl;
	}
	
	public static String getDictAbsoluteUrl(String relativeUrl) {
		return DICT_BASE_URL + relativeUrl;
	}
}
