/*
 * Wraps one ExtendedPlayer in an eagerly built singleton for streaming audio: plain playback,
 * playback from an offset, and seek-then-play. play and playFrom set the data source, prepare, and
 * install a PlayerListener whose onPrepared finishes the start. An OnSeekEndListener tells the
 * caller when loading starts, when the player is prepared and when a seek completes, so it can
 * show and hide a loading state. stop, pause and resume act only when the play state calls for it,
 * and the playing, paused and stopped flags follow each change.
 */
package cn.com.en8848.utils;

import android.content.Context;
import android.content.Intent;

import cn.com.en8848.global.App;
import cn.com.en8848.play.ExtendedPlayer;
import cn.com.en8848.play.PlayerListener;
import cn.com.en8848.play.PlayerSeekCompleteListener;

import java.io.IOException;

public class MediaUtil {


    /**
     * Built at class load with App.appContext, so that context must be set before MediaUtil is
     * first used.
     */
    private static MediaUtil instance = new MediaUtil(App.appContext);

    private MediaUtil(Context appContext) {
        player = new ExtendedPlayer(App.appContext);
        LogUtil.error("ExtendedPlayer","创建了MediaUtil");
    }

    public static MediaUtil getInstance() {
        return instance;
    }

    private ExtendedPlayer player;

    /**
     * Creates a player only if the field is null.
     */
    public ExtendedPlayer getPlayer() {
        if (player == null) {
            player = new ExtendedPlayer(App.appContext);
        }
        return player;
    }

    /**
     * 首次（重）播放
     *
     * @param path
     * @param eventListener
     */
    public void play(String path, final OnSeekEndListener eventListener) {
        //放音
        if (player == null) {
            player = getPlayer();
        }
        if (player != null) {

            //播放加载动画开始
            eventListener.onSeekStart();

            // The same player is reused for each track; setDataSource and prepare are called
            // before the listener below is installed.
            player.setDataSource(path);
            player.prepare();

            player.setPlayerListener(new PlayerListener() {
                @Override
                public boolean onError() {
                    return false;
                }

                @Override
                public void onPrepared() {
                    //准备完播放监听结束，播放加载动画结束
                    eventListener.onPrepared();
                    // Playback begins only once prepare reports ready, right after the caller is
                    // told to end its loading state.
                    player.start();
                    playing = true;
                    paused = false;
                    stopped = false;
                }

                @Override
                public void onCompletion() {
                    Intent intent = new Intent();
                    // The end of a track is signalled app-wide through this broadcast action.
                    intent.setAction("cn.com.en8848.change.home.stop.palying.complete");
                    App.appContext.sendBroadcast(intent);
                    LogUtil.error("player","发送播放完毕广播");
                }
            });
        }

    }

    /**
     * 从指定位置开始播放
     *
     * @param path
     * @param eventListener
     */
    public void playFrom(String path, final int seek, final long aimSeek,final OnSeekEndListener eventListener) {
        LogUtil.error("time", "url:" + path);
        //放音
        if (player == null) {
            player = getPlayer();
        }
        if (player != null) {

            player.setDataSource(path);
            player.prepare();

            // Here onSeekStart comes after prepare, whereas play calls it before setDataSource.
            eventListener.onSeekStart();

            player.setPlayerListener(new PlayerListener() {
                @Override
                public boolean onError() {
                    return false;
                }

                @Override
                public void onPrepared() {
                    try {
                        // Starting and then pausing leaves the player paused before the seek; a
                        // failure in either step is logged and the next step still runs.
                        startPlayer();
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtil.error("media", "plays" + e.toString());
                    }
                    try {
                        pausePlayer();
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtil.error("media", "stops" + e.toString());
                    }
                    player.seekTo(seek);

                    //播放加载动画结束           需再上个方法执行后再执行
                    eventListener.onPrepared();

                    // Registered after seekTo is called; on completion it reports onSeekComplete
                    // and sets the flags to playing, without calling start.
                    player.setSeekCompleteListener(new PlayerSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(int position) {
                            eventListener.onSeekComplete();
                            playing = true;
                            paused = false;
                            stopped = false;
                        }
                    });
                }

                @Override
                public void onCompletion() {
                }
            });
        }
    }

    /**
     * Acts on the player passed in rather than the singleton's field. Callbacks come in order:
     * onSeekStart, then after the seek onSeekComplete and onPrepared, and finally start, so
     * playback resumes at the new position.
     */
    public void seekAndPlay(final ExtendedPlayer mediaPlayer, int seek, final OnSeekEndListener eventListener) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(seek);

            eventListener.onSeekStart();

            mediaPlayer.setSeekCompleteListener(new PlayerSeekCompleteListener() {
                @Override
                public void onSeekComplete(int position) {
                    eventListener.onSeekComplete();

                    //播放加载动画结束           需再上个方法执行后再执行
                    eventListener.onPrepared();

                    mediaPlayer.start();
                }
            });
        } else {
            // A null player is only logged; no listener callback is made.
            LogUtil.error("vvvvvv", "mediaPlayer == null");
        }
    }

    /**
     * Thin wrappers so playFrom can run each step inside its own try block.
     */
    private void startPlayer() throws IOException {
        player.start();
    }

    private void pausePlayer() throws IOException {
        player.pause();
    }

    /**
     * Stops only a playing player; the instance is kept, so play can reuse it with a new source.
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
     * Does nothing unless the player is playing, so a second pause leaves the flags unchanged.
     */
    public void pause() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                paused = true;
                playing = false;
                stopped = false;
            }
        }

    }

    /**
     * Starts the player whenever isPlaying is false and sets the flags to playing.
     */
    public void resume() {
        if (player != null) {
            if (!player.isPlaying()) {
                player.start();
                playing = true;
                paused = false;
                stopped = false;
            }
        }
    }

    /**
     * Stops if needed, then releases the player's resources.
     */
    public void release() {
        LogUtil.error("musicservice", "player_end");
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
                stopped = true;
                playing = false;
                paused = false;
            }
            player.release();
        }
    }

    /**
     * Callbacks for showing and hiding a loading state around prepare and seek.
     */
    public interface OnSeekEndListener {

        void onSeekStart();

        void onSeekComplete();

        void onPrepared();
    }

    private boolean paused;
    private boolean playing;
    private boolean stopped;

}
