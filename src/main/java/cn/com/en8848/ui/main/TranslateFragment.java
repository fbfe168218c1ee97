/*
 * Shows a fixed translation page in a WebView that keeps every link inside itself. A loading
 * spinner and a note are shown while a page loads and hidden when it finishes. The background
 * changes for display models 1 and 2. onKeyDown lets the host map the back key onto the WebView's
 * history.
 */
package cn.com.en8848.ui.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.ui.base.BaseFragment;

public class TranslateFragment extends BaseFragment {

	public static final String KEY_URL = "http://translate.example/";

	private WebView mWebView;
	private ProgressBar mLoading;
	private TextView note;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_translate, null);
		mWebView = (WebView) view.findViewById(R.id.webview_translate);
		mLoading = (ProgressBar) view.findViewById(R.id.loading);
		note = (TextView) view.findViewById(R.id.loading_note);
		mWebView.loadUrl(KEY_URL);
		mWebView.setWebViewClient(new MyWebClient());
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		mWebView.requestFocusFromTouch();
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		return view;
	}

	@Override
	protected String getScreenName() {
		return "TranslateFragment";
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_translate;
	}

	/**
	 * Only models 1 and 2 change the background; any other value leaves it as it is.
	 */
	@Override
	protected void updateDisplayModel(int displayModel) {
		super.updateDisplayModel(displayModel);
		switch (displayModel) {
		case 1:
			mWebView.setBackgroundColor(getResCoclor(R.color.base_main_bg_color));
			break;
		case 2:
			mWebView.setBackgroundColor(getResCoclor(R.color.night_base_main_bg_color));
			break;
		}
	}

	/**
	 * Returns true only when back was consumed by stepping back in the page history. Otherwise it
	 * returns false, so the caller handles the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return false;
	}

	private class MyWebClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (mWebView != null) {
				mWebView.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if (mLoading != null && note != null) {
				mLoading.setVisibility(View.VISIBLE);
			}
			note.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (mLoading != null && note != null) {
				mLoading.setVisibility(View.GONE);
			}
			note.setVisibility(View.GONE);
		}

	}

}
