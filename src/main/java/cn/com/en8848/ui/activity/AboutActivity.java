/*
 * Shows the about page: a title bar with its right-hand action hidden, the app version read at
 * runtime, and two links. One link opens the privacy-policy URL from H5Url in the in-app web page,
 * and the other opens the contact page. The back button closes the page.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.dialog.hg.H5Url;
import cn.com.en8848.utils.CommonUtil;

/**
 * 关于我们：应用名、版本号，以及隐私政策、联系我们两个网页（内容同旧版 ui.main.AboutFragment）
 */
public class AboutActivity extends BaseActivity {

    /** 旧版页面（ui.main、ui.content 等）打开本页用 */
    public static android.content.Intent newIntent(android.content.Context context) {
        // Only builds the intent, and the caller starts it. No extras are needed.
        return new android.content.Intent(context, AboutActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.about);
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        findViewById(R.id.tv_action).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.tv_version)).setText("版本号: " + CommonUtil.getAppVersionName(this));
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_private).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openWebviewPage(AboutActivity.this, H5Url.getPrivacyUrl());
            }
        });
        findViewById(R.id.tv_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.openContactUsPage(AboutActivity.this);
            }
        });
    }
}
