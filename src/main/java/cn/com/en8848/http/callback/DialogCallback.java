/*
 * JsonCallback that shows a spinner ProgressDialog with a fixed network-request message for the
 * duration of an OkGo request. The constructor builds the dialog, onStart shows it, and onFinish
 * posts a dismissal to the main thread 50 ms later, then drops the reference.
 */
package cn.com.en8848.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.view.Window;

import cn.com.en8848.utils.CommonUtil;

import com.lzy.okgo.request.base.Request;

/**
 *
 *  基于Json的ProgressDialog的回调
 *
 * */

public abstract class DialogCallback<T> extends JsonCallback<T> {
    private ProgressDialog progressDialog;

    /**
     * Untitled spinner dialog that ignores touches outside its window; the message is fixed here
     * rather than passed in.
     */
    private void initDialog(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请求网络中...");
    }

    private Activity activity;
    /**
     * The Activity is kept because both onStart and the delayed dismissal check its state, so it
     * must be non-null.
     */
    public DialogCallback(Activity activity) {
        initDialog(activity);
        this.activity =activity ;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Does not show over an Activity that is already finishing, and does not show a second
        // time while the dialog is up.
        if (progressDialog != null && !progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The dismissal runs 50 ms later on the main thread, whichever thread calls onFinish.
        CommonUtil.postDelayedOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // On API 17 and above, a finishing or destroyed Activity leaves the dialog
                        // untouched and the field set; older devices dismiss unconditionally.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            if (progressDialog != null) {
                                // A cleared field makes onStart skip showing, so each callback
                                // instance shows its dialog at most once.
                                progressDialog = null;
                            }
                        }
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (progressDialog != null) {
                            progressDialog = null;
                        }
                    }
                }
            }
        },50);
    }
}
