/*
 * Applies common WebView settings: JavaScript and DOM storage on, wide viewport with overview
 * mode, and no built-in zoom controls. It then installs whichever of the three handlers are
 * non-null, leaving the WebView's existing handler in place for any that is null.
 */
package cn.com.en8848.util;

import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebSettingUtil {

    /**
     * 网页浏览的通用设置：开启 JavaScript、DOM 存储、自适应屏幕；各 client/listener 为 null 时不设置
     */
    public static void init(WebView webView, WebChromeClient chromeClient, WebViewClient webViewClient,
                            DownloadListener downloadListener) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Combined with the wide viewport, pages load zoomed out to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        if (downloadListener != null) {
            webView.setDownloadListener(downloadListener);
        }
    }
}
