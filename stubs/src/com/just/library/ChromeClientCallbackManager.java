// Stand-in for AgentWeb 1.x/2.x (com.just.library.ChromeClientCallbackManager): the page-title callback.
package com.just.library;

import android.webkit.WebView;

public class ChromeClientCallbackManager {
    public interface ReceivedTitleCallback {
        /** onReceivedTitle. */
        void a(WebView view, String title);
    }
}
