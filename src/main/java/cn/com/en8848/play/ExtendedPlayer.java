/*
 * Wraps a speed-capable MediaPlayer so that each native callback is registered once, in the
 * constructor, and fans out to fields that callers can replace at any time. setDataSource resets
 * the player and records whether loading failed, and prepare checks that flag before starting
 * asynchronous preparation. Completion fires the page's own listener and then the PlayerListener,
 * while seek completion reports the position at that moment.
 */
package cn.com.en8848.play;

import android.content.Context;

import cn.com.en8848.utils.LogUtil;

import net.protyposis.android.mediaplayer.MediaPlayer;

import java.io.IOException;

/**
 * MediaUtil 共用的播放器：可变速的 MediaPlayer，加上 PlayerListener（准备/完毕/出错）
 * 和 PlayerSeekCompleteListener。setDataSource 先 reset，prepare 为异步，准备好后回调 onPrepared。
 * 页面用 setOnCompletionListener 另设的完毕监听与 PlayerListener 各自回调。
 */
public class ExtendedPlayer extends MediaPlayer {

    private PlayerListener playerListener;
    private PlayerSeekCompleteListener seekCompleteListener;
    private OnCompletionListener completionListener;
    private boolean dataSourceFailed;

    /**
     * The base listeners are installed here only once; the setters below change the fields these
     * wrappers read and never replace the wrappers.
     */
    public ExtendedPlayer(Context context) {
        super.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (playerListener != null) playerListener.onPrepared();
            }
        });
        // The page listener runs before the PlayerListener, and either may be null.
        super.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) completionListener.onCompletion(mp);
                if (playerListener != null) playerListener.onCompletion();
            }
        });
        // With no PlayerListener this returns false, which reports the error as unhandled.
        super.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return playerListener != null && playerListener.onError();
            }
        });
        // Reads getCurrentPosition when the callback fires, so the value is where playback
        // actually landed.
        super.setOnSeekCompleteListener(new OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (seekCompleteListener != null) seekCompleteListener.onSeekComplete(getCurrentPosition());
            }
        });
    }

    @Override
    public void setDataSource(String path) {
        // Resetting first lets this be called in any state, including while another track plays.
        reset();
        dataSourceFailed = false;
        try {
            super.setDataSource(path);
        } catch (IOException e) {
            LogUtil.error("ExtendedPlayer", e);
            // The flag makes the following prepare() a no-op, so a failed load is reported once
            // through onError and never reaches prepareAsync.
            dataSourceFailed = true;
            if (playerListener != null) playerListener.onError();
        }
    }

    /** 异步准备 */
    @Override
    public void prepare() {
        // Returns at once; onPrepared arrives later through the listener set in the constructor.
        if (dataSourceFailed) return;
        prepareAsync();
    }

    public void setPlayerListener(PlayerListener listener) {
        playerListener = listener;
    }

    public void setSeekCompleteListener(PlayerSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    /**
     * Stores the listener rather than passing it to super, so the wrapper from the constructor
     * stays installed and still notifies the PlayerListener.
     */
    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setSpeed(float speed) {
        setPlaybackSpeed(speed);
    }

    public void resume() {
        start();
    }

    /**
     * Guarded by isPlaying, so calling it while paused or idle does nothing.
     */
    public void stopPlayer() {
        if (isPlaying()) stop();
    }
}
