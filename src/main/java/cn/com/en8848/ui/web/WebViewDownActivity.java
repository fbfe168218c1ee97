/*
 * Works like the plain web screen but hosts WebViewDownFragment, which also hands downloads to
 * other apps: newIntent stores the URL under that fragment's key, and the intent extras become its
 * arguments.
 */
package cn.com.en8848.ui.web;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import cn.com.en8848.ui.base.BaseActivity;

public class WebViewDownActivity extends BaseActivity {


    public static final Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewDownActivity.class);
        intent.putExtra(WebViewDownFragment.KEY_URL, url);
        return intent;
    }

    @Override
    protected Fragment onCreateFragment() {
        WebViewDownFragment fragment = new WebViewDownFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }


    /**
     * Key-up goes to the fragment's onKeyDown first; true means it went back a page, else the base
     * class handles the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean boo = false;
        if (mFragment != null && mFragment instanceof  WebViewDownFragment) {
            WebViewDownFragment wf = (WebViewDownFragment)mFragment;
            boo = wf.onKeyDown(keyCode, event);
        }
        return boo ? true : super.onKeyUp(keyCode, event);
    }
}
