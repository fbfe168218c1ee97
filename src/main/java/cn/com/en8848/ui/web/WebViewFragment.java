/*
 * Shows the page whose URL arrives in the arguments under KEY_URL, keeps every followed link in
 * the same WebView, shows the loading bar while a page loads and copies the page title into the
 * navigation bar. The host activity forwards key-ups to onKeyDown, which turns Back into a step
 * back through page history.
 */
package cn.com.en8848.ui.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.InjectView;

import cn.com.en8848.R;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.util.WebSettingUtil;

public class WebViewFragment extends BaseFragment {

    @InjectView(R.id.web_view)
    WebView mWebView;
    @InjectView(R.id.loading)
    ProgressBar mLoading;

    public static final String KEY_URL = "url";

    @Override
    protected String getScreenName() {
        return "WebViewFragment";
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_web_view;
    }

    /**
     * 1 picks base_main_bg_color and 2 picks night_base_main_bg_color; other values keep the
     * current background.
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
     * mWebView must be bound before this runs; MyWebChrome, a field initializer, already exists
     * when it is passed to WebSettingUtil.init.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNavigationBar(null);
        WebSettingUtil.init(mWebView, MyWebChrome, null, null);
        mWebView.setWebViewClient(new MyWebClient());
        mWebView.loadUrl(getArguments().getString(KEY_URL));
    }

    /**
     * For example, after one followed link, Back returns to the start page and yields true; a
     * second Back yields false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean boo = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            boo = true;
        }
        return boo;
    }

    private WebChromeClient MyWebChrome = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            initNavigationBar(title);
        }
    };

    private class MyWebClient extends WebViewClient {

        /**
         * Always reports the URL handled, so when mWebView has been cleared the link is dropped
         * instead of loaded.
         */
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
            if (mLoading != null) {
                mLoading.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The null check covers callbacks that arrive after reset has cleared mLoading.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mLoading != null) {
                mLoading.setVisibility(View.GONE);
            }
        }
    }


}
