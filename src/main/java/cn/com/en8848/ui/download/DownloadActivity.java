/*
 * Hosts DownloadFragment as its content; newIntent builds the explicit intent that opens it.
 */
package cn.com.en8848.ui.download;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.com.en8848.ui.base.BaseActivity;

/**
 * 下载列表
 */
public class DownloadActivity extends BaseActivity {

    /**
     * The intent carries no extras.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, DownloadActivity.class);
        return intent;
    }

    @Override
    protected Fragment onCreateFragment() {
        return new DownloadFragment();
    }
}
