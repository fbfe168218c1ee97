/*
 * Plays one URL or file path through a shared MediaPlayer, preparing it asynchronously so the
 * caller can show a loading state between onPrepare and onPrepared2. The singleton creates the
 * player eagerly. release frees it and sets the field to null, and play then gets a new one from
 * getPlayer. stop and pause2 change the player and the playing, paused and stopped flags without
 * releasing it.
 */
package cn.com.en8848.utils;

import android.media.MediaPlayer;

import java.io.IOException;

public class MediaUtilForDialog {


    private static MediaUtilForDialog instance = new MediaUtilForDialog();

    private MediaUtilForDialog() {
        player = new MediaPlayer();
    }

    public static MediaUtilForDialog getInstance() {
        return instance;
    }

    private MediaPlayer player;

    public MediaPlayer getPlayer() {
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }

    public void play(String path, final OnPlayListener playListener) {
        //放音
        try {
            if (player == null) {
                player = getPlayer();
            }
            if (eventListener != null) {
                eventListener.onStart();
                LogUtil.error("time", "eventListener()");
            }
            if (player != null) {
                LogUtil.error("time", "url");
                // reset returns a used player to the idle state so setDataSource is allowed again.
                player.reset();
                player.setDataSource(path);
                // onPrepare fires before the asynchronous prepare begins; onPrepared2 fires when
                // it ends, either from the prepared callback or from the IOException branch below.
                playListener.onPrepare();
                player.prepareAsync();
                // The listener is set after prepareAsync; it starts the field's player, which is
                // the same object as the callback's argument.
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        playListener.onPrepared2();
                        MediaUtilForDialog.this.player.start();
                        playing = true;
                        paused = false;
                        stopped = false;
                    }
                });
            }
        } catch (IOException e) {
            // An IOException from setDataSource still calls onPrepared2 so the caller can clear
            // its loading state; nothing is played.
            playListener.onPrepared2();
            e.printStackTrace();
        }
    }

    /**
     * Stops only while playing and keeps the player for the next play.
     */
    public void stop() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
                stopped = true;
                playing = false;
                paused = false;
            }
        }
    }

    /**
     * When nothing is playing, the flags are still set to paused, and getPlayer makes sure a
     * player exists for a later play.
     */
    public void pause2() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
            playing = false;
            stopped = false;
            LogUtil.error("state_play", "player-pause");
        } else {
            getPlayer();
            paused = true;
            playing = false;
            stopped = false;
            LogUtil.error("state_play", "player==null");
        }

    }

    public void release() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
                stopped = true;
                playing = false;
                paused = false;
            }
            player.release();
            // Nulling the field makes the next play build a fresh player through getPlayer.
            player = null;
        }
    }

    private EventListener eventListener;

    public interface EventListener {

        /**
         * 播放开始
         */
        void onStart();
    }

    public interface OnPlayListener {
        void onPrepare();

        void onPrepared2();
    }

    private boolean playing;
    private boolean paused;
    private boolean stopped;
}
