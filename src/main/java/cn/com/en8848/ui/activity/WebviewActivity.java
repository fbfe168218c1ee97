/*
 * Shows a web page whose address comes from the launching intent. initParams reads the url extra.
 * initData builds an AgentWeb view inside the container layout, updates the title label from each
 * page title and opens that url. Links with http or https stay in the view and other schemes go to
 * an ACTION_VIEW intent. onDestroy calls c() on the AgentWeb instance when one was built.
 */
package cn.com.en8848.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.utils.LogUtil;

import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;

public class WebviewActivity extends BaseActivity {
    LinearLayout mLinerLayout;
    ImageView ivBack;
    TextView tvTitle;
    TextView tvAction;

    private String url;
    private WebView webView;

    private AgentWeb agentWeb;


    @Override
    protected void initData() {
        // This chain uses url, so initParams must run before initData; if the extra is missing,
        // url is still null when the page load is requested.
        agentWeb = AgentWeb.a(this)
                .a(mLinerLayout,
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT))
                .a()
                .a()
                .a(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    @Override
                    public void a(WebView view, String title) {
                        tvTitle.setText(title);
                    }
                })
                .a(
                        new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // http and https links load in the same view and return true, so
                                // the click is handled here.
                                if (url.startsWith("http:") || url.startsWith("https:")) {
                                    view.loadUrl(url);
                                    return true;
                                }
                                // Any other scheme is passed to an ACTION_VIEW intent. If starting
                                // it throws, for example when no app handles the link, the error
                                // is swallowed and true is still returned, so the web view never
                                // tries to load that link.
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intent);
                                } catch (Exception e) {

                                }
                                return true;
                            }
                        })
                .a()
                .a()
                .a(url);
        webView = agentWeb.a().b();
        // The user agent is replaced entirely, not appended to the default string.
        webView.getSettings().setUserAgentString("User-Agent:Android");
    }


    @Override
    protected void initParams() {
        url = getIntent().getStringExtra("webview_url");
        LogUtil.error("url", url);
    }

    @Override
    protected void initView() {
        tvAction.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (agentWeb != null) {
            agentWeb.c();
        }
    }
}
