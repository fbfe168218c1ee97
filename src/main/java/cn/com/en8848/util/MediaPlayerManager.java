/*
 * Plays one audio source at a time. myStart releases any previous MediaPlayer, creates a new one
 * with this object as its prepared, completion and error listener, and prepares it asynchronously.
 * onPrepared starts playback and reports onMediaPlayerPrepared; later, onMediaPlayerManager
 * reports true on completion or false on error.
 */
package cn.com.en8848.util;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 单词发音的播放器：myStart 异步准备后开始播放；准备好时回调 onMediaPlayerPrepared，
 * 播完（true）或出错（false）时回调 onMediaPlayerManager
 */
public class MediaPlayerManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    private static final String TAG = MediaPlayerManager.class.getSimpleName();

    public interface OnMediaPlayerManagerListener {
        void onMediaPlayerPrepared();

        void onMediaPlayerManager(boolean isSuccess);
    }

    private final Context mContext;
    private MediaPlayer mPlayer;
    private OnMediaPlayerManagerListener mListener;

    public MediaPlayerManager(Context context) {
        // Keeps the application context, so holding this object does not keep an activity alive.
        mContext = context.getApplicationContext();
    }

    public void setOnMediaPlayerManagerListener(OnMediaPlayerManagerListener listener) {
        mListener = listener;
    }

    /**
     * url 可以是网址或本地文件路径；已在播放的先停掉
     */
    public void myStart(String url) {
        myStop();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            LogUtil.e(TAG, e);
            onError(mPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void myStop() {
        if (mPlayer != null) {
            // After release, seekTo does nothing until myStart runs again.
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void seekTo(int msec) {
        if (mPlayer != null) {
            mPlayer.seekTo(msec);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (mListener != null) {
            mListener.onMediaPlayerPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mListener != null) {
            mListener.onMediaPlayerManager(true);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mListener != null) {
            mListener.onMediaPlayerManager(false);
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion and the listener does not receive true afterwards.
        return true;
    }
}
