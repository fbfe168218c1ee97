/*
 * Declares playback controls for a MediaPlayer-backed player: play, pause, resume, stop, seeking,
 * source URL and single-track looping.
 */
package cn.com.en8848.service;

import android.media.MediaPlayer;

public interface MusicControllerInterface {
    void myResume();
    void myStop();
    void play();
    void pause();
    MediaPlayer getMediaPlayer();
    void continuePlay();
    void seekTo(int mesc);

    void setURl(String url);
    boolean isPlayLoopOne();
    void setPlayLoopOne(boolean isLoopOne);
}
