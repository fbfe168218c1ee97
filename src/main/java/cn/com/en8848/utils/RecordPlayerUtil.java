/*
 * Plays a recording from a path or URL through one shared MediaPlayer held by a singleton. play
 * resets the player, sets the source and prepares it asynchronously, then starts playback once it
 * is prepared, without any callback to the caller. release stops and frees the player, and the
 * next play call recreates it through getMediaPlayer.
 */
package cn.com.en8848.utils;

import android.media.MediaPlayer;

import java.io.IOException;

public class RecordPlayerUtil {

    private static RecordPlayerUtil instance = new RecordPlayerUtil();

    private MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean stopped;
    private boolean prepared;
    private boolean paused;

    /**
     * Read only by play, which calls onBeforePlay before the player is reset whenever this is
     * non-null.
     */
    private EventListener eventListener;

    public interface EventListener {
        void onBeforePlay();
    }

    public static RecordPlayerUtil getInstance() {

        return instance;
    }

    private RecordPlayerUtil() {

    }

    public MediaPlayer getMediaPlayer() {

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;

    }


    public void play(String soundUrl) {
        if (mediaPlayer == null) {
            mediaPlayer = getMediaPlayer();
        }
        try {

            if (eventListener != null) {
                eventListener.onBeforePlay();
            }
            if (mediaPlayer != null) {
                LogUtil.error("path","path");
                mediaPlayer.reset();
                    mediaPlayer.setDataSource(soundUrl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }


                });

            }
        } catch (IOException e) {
            // A source that cannot be set is only logged, so playback silently does not start.
            LogUtil.error("playRecord","ddddd"+e.toString());
            e.printStackTrace();
        }
    }

    //释放多媒体
    public void release() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();

                stopped = true;
                // These flags change only when release finds the player playing.
                prepared = false;
                paused = false;
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


}
