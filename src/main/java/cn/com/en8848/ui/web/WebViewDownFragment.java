/*
 * Shows a web page in a WebView, keeps followed links inside it, shows the loading bar while each
 * page loads, puts the page title in the navigation bar and opens downloads through another app.
 * The start URL comes from the arguments under KEY_URL, and the host activity forwards keys to
 * onKeyDown so Back walks the page history.
 */
package cn.com.en8848.ui.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.InjectView;

import cn.com.en8848.R;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.util.WebSettingUtil;

public class WebViewDownFragment extends BaseFragment {

    @InjectView(R.id.web_view)
    WebView mWebView;
    @InjectView(R.id.loading)
    ProgressBar mLoading;

    public static final String KEY_URL = "url";

    @Override
    protected String getScreenName() {
        return "WebViewDownFragment";
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_web_view;
    }

    /**
     * 1 applies base_main_bg_color and 2 applies night_base_main_bg_color to the WebView; any
     * other value leaves its background as it was.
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
     * mWebView must already be bound, because it is used here without a null check; the navigation
     * bar gets a null title now and the page's own title later through MyWebChrome.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNavigationBar(null);
        WebSettingUtil.init(mWebView, MyWebChrome, null, null);
        mWebView.setWebViewClient(new MyWebClient());
        mWebView.loadUrl(getArguments().getString(KEY_URL));

        // Downloads are handed to an external app
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    /**
     * True only for Back when the WebView has a previous page; any other key, or Back on the first
     * page, returns false so the activity handles it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean boo = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            boo = true;
        }
        return boo;
    }

    /**
     * Built as a field initializer, so it already exists when onActivityCreated passes it to
     * WebSettingUtil.init.
     */
    private WebChromeClient MyWebChrome = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            initNavigationBar(title);
        }
    };

    private class MyWebClient extends WebViewClient {

        /**
         * Loads each link in this WebView and reports it handled; if the field has been cleared,
         * returning false leaves the load to the WebView's default handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (mWebView != null) {
                mWebView.loadUrl(url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mLoading != null) {
                mLoading.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mLoading != null) {
                mLoading.setVisibility(View.GONE);
            }
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        /**
         * Only the URL is used, wrapped in an ACTION_VIEW intent; the user agent, disposition,
         * MIME type and length are ignored.
         */
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
