/*
 * A WebView for article text that enables JavaScript and forwards scroll positions to an optional
 * callback. On a long press it reads the page's current selection and, if that is a single English
 * word, opens the dictionary for it. Lookups need setData first, because the fragment supplies the
 * activity to launch from and the ContentInfo supplies the content id.
 */
package cn.com.en8848.cwv.webviewselection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.ui.dictionaries.DictionariesActivity;

/**
 * 正文网页：开 JavaScript；滚动时回调 OnScrollChangedCallback（横向、纵向滚动位置）；
 * 长按选中一个英文单词时打开词典查这个词
 */
public class BTWebView extends WebView {

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy);
    }

    private OnScrollChangedCallback mOnScrollChangedCallback;
    private Fragment mFragment;
    private ContentInfo mInfo;

    @SuppressLint("SetJavaScriptEnabled")
    public BTWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                lookUpSelection();
                // Returning false leaves the long press to WebView's own handling, which performs
                // the text selection.
                return false;
            }
        });
    }

    /** 正文所在页面与内容（查词时带上内容 id；表名用不到） */
    public void setData(Fragment fragment, ContentInfo info, String tbname) {
        mFragment = fragment;
        mInfo = info;
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        mOnScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            // Passes the absolute scroll offsets l and t, not deltas.
            mOnScrollChangedCallback.onScroll(l, t);
        }
    }

    private void lookUpSelection() {
        evaluateJavascript("window.getSelection().toString()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // evaluateJavascript returns the JavaScript result JSON-encoded, so the
                // surrounding quotes are stripped; for example, "apple" in quotes becomes apple.
                String word = value == null ? "" : value.replace("\"", "").trim();
                // Accepts one word that starts with a letter and continues with letters,
                // apostrophes or hyphens, such as don't or well-known; phrases, digits and empty
                // selections open nothing. The fragment must also be attached to an activity.
                if (word.matches("[A-Za-z][A-Za-z'-]*") && mFragment != null && mFragment.getActivity() != null) {
                    mFragment.startActivity(DictionariesActivity.newIntent(mFragment.getActivity(), word,
                            mInfo == null ? "" : mInfo.getId()));
                }
            }
        });
    }
}
