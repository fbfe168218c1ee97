/*
 * Shows a WebViewFragment for a URL passed in the intent extras and lets that fragment see key-up
 * events first, so Back steps through web history before the activity's own handling.
 */
package cn.com.en8848.ui.web;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import cn.com.en8848.ui.base.BaseActivity;

public class WebViewActivity extends BaseActivity {


    public static final Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewFragment.KEY_URL, url);
        return intent;
    }

    @Override
    protected Fragment onCreateFragment() {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }


    /**
     * Returns true when the fragment went back a page; otherwise, or when mFragment is not a
     * WebViewFragment, the base class handles the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean boo = false;
        if (mFragment != null && mFragment instanceof  WebViewFragment) {
            WebViewFragment wf = (WebViewFragment)mFragment;
            boo = wf.onKeyDown(keyCode, event);
        }
        return boo ? true : super.onKeyUp(keyCode, event);
    }
}
