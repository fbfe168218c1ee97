/*
 * Lets a user type text, submit it with the keyboard's search action, and see the dictionary
 * service's translations one per line. The editor-action listener trims the text and, when it is
 * not empty, hides the keyboard and calls loadData. loadData sends a DictAPIRequest whose handler
 * fills mTranslation. mHttpHandler tracks the one request in flight: a new request cancels the old
 * one, and clearing the input or destroying the view cancels it as well. A text watcher shows the
 * clear button only while the input holds text.
 */
package cn.com.en8848.ui.dictionaries;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.net.DictAPIRequest;
import cn.com.en8848.http.net.DictAPIResponse;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.util.KeyboardUtil;
import cn.com.en8848.util.ListUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

/**
 * Des:翻译
 */

public class TranslateTabFragment extends BaseFragment {
    private static final String TAG = TranslateTabFragment.class.getSimpleName();

    @InjectView(R.id.keyword) EditText mKeyword;
    @InjectView(R.id.tv_translation) TextView mTranslation;
    @InjectView(R.id.btn_clean) Button mClean;

    /**
     * Handler of the request in flight, or null. It is set in onPreExecute and cleared in
     * onFinish, onCleanAction and onDestroyView.
     */
    private AsyncHttpResponseHandler mHttpHandler;

    @Override
    protected String getScreenName() {
        return "TranslateTabFragment";
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_translate_tab;
    }


    @Override
    protected void updateDisplayModel(int model) {
        super.updateDisplayModel(model);
        // Reapplies the display-mode styling to the translation text each time the mode changes.
        DisplayMode.setTitleDisplayModel(getActivity(), mTranslation);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean action = false;
                // Only the search action is consumed and returns true; every other action returns
                // false so default handling goes on. Input such as "   " trims to "" and only
                // shows a toast, but the action still counts as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mKeyword.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        showToast("请输入内容");
                    } else {
                        KeyboardUtil.hideSoftInput(getActivity());//输入法消失
                        loadData(keyword);
                    }
                    action = true;
                }
                return action;
            }
        });

        mKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is hidden whenever the text becomes empty, including after
                // onCleanAction sets it to null.
                if (TextUtils.isEmpty(editable)) {
                    mClean.setVisibility(View.GONE);
                } else {
                    mClean.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.btn_clean)
    public void onCleanAction() {
        // Setting null text empties the field, and the watcher's afterTextChanged then hides the
        // clear button.
        mKeyword.setText(null);
        // 如果有查询词典的请求，则取消
        if (mHttpHandler != null) {
            mHttpHandler.cancle();
            mHttpHandler = null;
        }
    }

    private void loadData(String keyword) {
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                // The previous request is cancelled so that only the latest keyword's result can
                // reach mTranslation. The old translation is blanked before the new one arrives.
                if (mHttpHandler != null) {
                    mHttpHandler.cancle();
                }
                mHttpHandler = this;
                mTranslation.setText(null);
            }

            @Override
            public void onFinish() {
                // Dropping the reference here means onCleanAction and onDestroyView find null and
                // skip cancelling a handler that has already finished.
                mHttpHandler = null;
            }

            @Override
            public void onSuccess(String content) {
                DictAPIResponse response;
                try {
                    response = new Gson().fromJson(content, DictAPIResponse.class);
                    // Gson returns null for empty content, and in that case nothing is shown and
                    // no toast appears.
                    if (response == null) {
                        return;
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    showToast(R.string.data_format_error);
                    return;
                }

                List<String> translation = response.getTranslation();
                // Items are joined with a newline between them only while i < size - 1, so
                // ["a","b","c"] becomes "a\nb\nc" with no trailing newline. An empty or null list
                // leaves the view blank, as onPreExecute cleared it.
                if (!ListUtil.isEmpty(translation)) {
                    StringBuilder tran = new StringBuilder();
                    int size = translation.size();
                    for (int i = 0; i < size; i++) {
                        tran.append(translation.get(i));
                        if (i < size - 1) {
                            tran.append("\n");
                        }
                    }
                    mTranslation.setText(tran);
                }

            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast(R.string.load_server_failure);
            }
        };

        // The request starts here, and the handler's callbacks do all further work.
        APIClient.dictAPI(new DictAPIRequest(keyword), handler);
    }

    @Override
    public void onDestroyView() {
        // 如果有查询词典的请求，则取消
        if (mHttpHandler != null) {
            // Cancelled before the view is torn down, because the callbacks write to mTranslation.
            mHttpHandler.cancle();
            mHttpHandler = null;
        }
        super.onDestroyView();
    }

}
