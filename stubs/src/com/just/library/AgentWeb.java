// Stand-in for AgentWeb 1.x/2.x (com.just.library.AgentWeb, old package): builds a WebView into the given parent,
// with the caller's WebViewClient and title callback, and loads the url. Obfuscated chain:
// a(activity).a(parent, lp).a().a().a(titleCallback).a(webViewClient).a().a().a(url); a().b() = getWebCreator().get(); c() = destroy.
package com.just.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {
    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    /** with(activity). */
    public static Builder a(Activity activity) {
        return new Builder(activity);
    }

    /** getWebCreator(). */
    public WebCreator a() {
        return new WebCreator(webView);
    }

    /** destroy(): detaches and destroys the WebView. */
    public void c() {
        if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }

    public static class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        /** get(): the WebView. */
        public WebView b() {
            return webView;
        }
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams lp;
        private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;
        private WebViewClient client;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** setAgentWebParent. */
        public Builder a(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.lp = lp;
            return this;
        }

        /** useDefaultIndicator / defaultProgressBarColor / createAgentWeb / ready: nothing to set. */
        public Builder a() {
            return this;
        }

        /** setReceivedTitleCallback. */
        public Builder a(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            titleCallback = callback;
            return this;
        }

        /** setWebViewClient. */
        public Builder a(WebViewClient client) {
            this.client = client;
            return this;
        }

        /** go(url): creates the WebView in the parent and loads url. */
        @SuppressLint("SetJavaScriptEnabled")
        public AgentWeb a(String url) {
            WebView web = new WebView(activity);
            web.getSettings().setJavaScriptEnabled(true);
            web.getSettings().setDomStorageEnabled(true);
            web.setWebViewClient(client != null ? client : new WebViewClient());
            web.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    if (titleCallback != null) titleCallback.a(view, title);
                }
            });
            if (parent != null) {
                if (lp != null) parent.addView(web, lp);
                else parent.addView(web);
            }
            if (url != null) web.loadUrl(url);
            return new AgentWeb(web);
        }
    }
}
