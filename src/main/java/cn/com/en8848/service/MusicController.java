/*
 * Binder-based controller around one MediaPlayer that is created with the object and reused for
 * every track. Each play resets the player, prepares it synchronously and starts it, and mPrepared
 * gates pause, resume and seek so they act only on a loaded source. The loop flag is stored so it
 * survives resets and is reapplied on each play.
 */
package cn.com.en8848.service;

import android.media.MediaPlayer;
import android.os.Binder;

import cn.com.en8848.util.LogUtil;

/**
 * 旧版内容页（ShowFragment/ShowActivity）用的播放控制：MusicService 绑定得到的 binder 也是它。
 * play 同步准备好再开始（之后就能定位）；单曲循环即 MediaPlayer 的 looping
 */
public class MusicController extends Binder implements MusicControllerInterface {
    private static final String TAG = MusicController.class.getSimpleName();
    /**
     * Final and shared by every call, so reset here replaces reallocating a player.
     */
    private final MediaPlayer mPlayer = new MediaPlayer();
    private String mUrl;
    private boolean mLoopOne;
    /**
     * True only between a successful prepare and the next reset; seekTo and pause rely on it.
     */
    private boolean mPrepared;

    @Override
    public void setURl(String url) {
        // A null or unchanged URL is ignored, so reopening the same page does not interrupt
        // playback.
        if (url != null && !url.equals(mUrl)) {
            mUrl = url;
            myStop();
        }
    }

    /** 从头播放当前音频 */
    @Override
    public void play() {
        // Resets first so setDataSource is always called on an idle player.
        myStop();
        if (mUrl == null) {
            return;
        }
        try {
            mPlayer.setDataSource(mUrl);
            // Reapplies the stored loop choice to the new source.
            mPlayer.setLooping(mLoopOne);
            // Synchronous, so it blocks the calling thread until the source is ready or throws.
            mPlayer.prepare();
            // Set before start, so a failure in start still reaches the catch, which clears it
            // again.
            mPrepared = true;
            mPlayer.start();
        } catch (Exception e) {
            LogUtil.e(TAG, e);
            // Leaves the player idle with mPrepared false after any failure, so later pause and
            // seek calls do nothing.
            myStop();
        }
    }

    @Override
    public void pause() {
        // Both checks are needed, because pausing an unprepared player would be an invalid state
        // call.
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    /** 暂停后接着放；还没装上音频时从头放 */
    @Override
    public void continuePlay() {
        if (mPrepared) {
            mPlayer.start();
        } else {
            play();
        }
    }

    @Override
    public void myResume() {
        continuePlay();
    }

    @Override
    public void myStop() {
        mPlayer.reset();
        mPrepared = false;
    }

    @Override
    public MediaPlayer getMediaPlayer() {
        return mPlayer;
    }

    @Override
    public void seekTo(int mesc) {
        // Seeks before preparation are dropped rather than queued.
        if (mPrepared) {
            mPlayer.seekTo(mesc);
        }
    }

    @Override
    public boolean isPlayLoopOne() {
        return mLoopOne;
    }

    @Override
    public void setPlayLoopOne(boolean isLoopOne) {
        mLoopOne = isLoopOne;
        // Applies at once to the current player and, through mLoopOne, to every later play.
        mPlayer.setLooping(isLoopOne);
    }
}
