/*
 * Plays sound files bundled in the app's assets through one shared MediaPlayer held by an eagerly
 * created singleton. play resets the player, points it at the asset's file descriptor range,
 * prepares it synchronously and starts it. stop halts and releases the player and drops the field,
 * and the next play makes a new one through getPlayer.
 */
package cn.com.en8848.utils;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import cn.com.en8848.global.App;

import java.io.IOException;

public class GoldMediaUtil {


    private static GoldMediaUtil instance = new GoldMediaUtil();

    private GoldMediaUtil() {
        player = new MediaPlayer();
    }

    public static GoldMediaUtil getInstance() {
        return instance;
    }

    private MediaPlayer player;

    /**
     * Recreates the player lazily after stop has released it and set the field to null.
     */
    public MediaPlayer getPlayer() {
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }

    public void play(String path) {
        //放音
        try {
            if (eventListener != null) {
                eventListener.onStart();
            }
            // The result is ignored; the call only makes sure the field is filled.
            getPlayer();
            if (player != null) {
                LogUtil.error("path", "path");
                // reset returns a used player to the idle state so setDataSource is allowed again.
                player.reset();
                AssetManager am = App.appContext.getAssets();
                // The path is relative to the assets folder; openFd throws IOException for a
                // missing asset, which is caught below.
                AssetFileDescriptor assetFileDescriptor = am.openFd(path);
                try {
                    // Offset and length limit playback to this asset's bytes inside the package
                    // file.
                    player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                } finally {
                    // The descriptor is closed right after setDataSource, even when that call
                    // fails.
                    assetFileDescriptor.close();
                }
                // Synchronous prepare blocks the calling thread until the asset is ready.
                player.prepare();
                player.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
                stopped = true;
                playing = false;
                paused = false;
            }
            // Released whether or not it was playing.
            player.release();
            player = null;
        }
    }

    /* ----------------------------------------------------------------
     *
     * 播放事件回调
     *
     -----------------------------------------------------------------*/

    private EventListener eventListener;

    public interface EventListener {

        /**
         * 播放开始
         */
        void onStart();
    }

    private boolean playing;
    private boolean paused;
    private boolean stopped;
}
