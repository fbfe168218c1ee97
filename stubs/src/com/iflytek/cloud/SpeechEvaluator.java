// Stand-in for the iFlytek speech SDK (com.iflytek.cloud.SpeechEvaluator): the cloud evaluation
// service is unavailable, so nothing is recorded or scored; every startEvaluating answers, on the
// main thread, with onError(SpeechError 20001 "语音评测不可用").
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechEvaluator {
    public static final int ERROR_UNAVAILABLE = 20001;

    public static SpeechEvaluator createEvaluator(Context context, InitListener listener) { return new SpeechEvaluator(); }

    public boolean setParameter(String key, String value) { return true; }

    public int startEvaluating(String text, String params, final EvaluatorListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { listener.onError(new SpeechError(ERROR_UNAVAILABLE, "语音评测不可用")); }
        });
        return ERROR_UNAVAILABLE;
    }

    public void stopEvaluating() {}

    public boolean isEvaluating() { return false; }
}
