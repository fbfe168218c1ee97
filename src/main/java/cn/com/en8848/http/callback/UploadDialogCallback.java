/*
 * Wraps a JSON request callback with a spinner dialog built from the given Activity. onStart shows
 * the dialog when the request begins. onFinish hides it after a 50 ms delay and then drops the
 * reference, so a later onStart on the same instance shows nothing.
 */
package cn.com.en8848.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;

import cn.com.en8848.utils.CommonUtil;

import com.lzy.okgo.request.base.Request;

/**
 * 描    述：带对话框显示的回调
 */
public abstract class UploadDialogCallback<T> extends JsonCallback<T> {

    private ProgressDialog dialog;
    private Activity activity;

    private void initDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        // Window features must be requested before the dialog is first shown.
        dialog.requestWindowFeature(1);//设置没有标题
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//菊花
        dialog.setMessage("上传中...");

    }

    public UploadDialogCallback(Activity activity) {
        super();
        initDialog(activity);
        this.activity = activity;
    }


    /**
     * Showing is skipped in three cases: the dialog is already up, onFinish has already dropped
     * it, or the Activity is finishing.
     */
    @Override public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    @Override public void onFinish() {
        super.onFinish();
           CommonUtil.postDelayedOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    // isDestroyed exists only from API 17, so older devices dismiss the dialog
                    // without that check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // If the Activity is already finishing or destroyed, the dialog is left in
                        // place and its reference is kept.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if (dialog != null) {
                                dialog = null;
                            }
                        }
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (dialog != null) {
                            dialog = null;
                        }
                    }
                }
            }
        },50L);
    }
}
