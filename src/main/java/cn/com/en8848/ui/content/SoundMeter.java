/*
 * Records microphone audio to an AMR-NB file, named by the caller, in a hq_100 folder on external
 * storage, and reports a smoothed loudness. start does nothing without mounted storage or while a
 * recording is open. stop ends and releases the recorder so the next start can create a new one.
 */
package cn.com.en8848.ui.content;

import android.media.MediaRecorder;
import android.os.Environment;

import cn.com.en8848.util.LogUtil;

import java.io.File;

/**
 * 跟读录音：录成 AMR 存到外部存储的 hq_100 目录（RepeatFragment 回放时从同一处读），
 * getAmplitude 给出当前音量（0 到约 12）
 */
public class SoundMeter {
    private static final double EMA_FILTER = 0.6;
    private MediaRecorder mRecorder;
    /**
     * Smoothed amplitude carried between getAmplitude calls; reset to 0 on each successful start.
     */
    private double mEMA = 0.0;

    public void start(String name) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        // A second start while recording is ignored, even if it passes a different name.
        if (mRecorder == null) {
            File dir = new File(Environment.getExternalStorageDirectory(), "hq_100");
            dir.mkdirs();
            mRecorder = new MediaRecorder();
            try {
                mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mRecorder.setOutputFile(new File(dir, name).getAbsolutePath());
                mRecorder.prepare();
                mRecorder.start();
                mEMA = 0.0;
            } catch (Exception e) {
                LogUtil.e("SoundMeter", e);
                mRecorder.release();
                mRecorder = null;
            }
        }
    }

    public void stop() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                LogUtil.e("SoundMeter", e);
            }
            mRecorder.release();
            mRecorder = null;
        }
    }

    /** 平滑后的音量 */
    public double getAmplitude() {
        // getMaxAmplitude returns the peak since the previous call, up to 32767, so dividing by
        // 2700 gives roughly 0 to 12. With no recorder, amp is 0 and the value decays toward 0.
        double amp = mRecorder == null ? 0 : mRecorder.getMaxAmplitude() / 2700.0;
        // Each call weights the new reading at 0.6: starting from mEMA 0 with amp 5, the result is
        // 3.0, then 4.2 if amp stays at 5.
        mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
        return mEMA;
    }
}
