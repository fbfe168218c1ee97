// Stand-in for MediaPlayer-Extended (net.protyposis.android.mediaplayer.MediaPlayer): a wrapper over
// android.media.MediaPlayer with the same player API plus playback speed.
package net.protyposis.android.mediaplayer;

import android.content.Context;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;

/**
 * Every call here is passed to a platform android.media.MediaPlayer, unlike MediaPlayer-Extended,
 * which decodes and plays through MediaCodec itself.
 */
public class MediaPlayer {
    public interface OnPreparedListener { void onPrepared(MediaPlayer mp); }

    /** Callers implement onCompletion or its obfuscated name a. */
    public interface OnCompletionListener {
        default void onCompletion(MediaPlayer mp) { a(mp); }

        default void a(MediaPlayer mp) {}
    }

    public interface OnErrorListener { boolean onError(MediaPlayer mp, int what, int extra); }

    public interface OnSeekCompleteListener { void onSeekComplete(MediaPlayer mp); }

    protected final android.media.MediaPlayer player = new android.media.MediaPlayer();
    private float speed = 1f, applied = 1f;

    public void setDataSource(Context context, Uri uri) throws IOException { player.setDataSource(context, uri); }

    public void setDataSource(String path) throws IOException { player.setDataSource(path); }

    public void prepare() throws IOException { player.prepare(); }

    public void prepareAsync() { player.prepareAsync(); }

    public void start() {
        player.start();
        if (speed != applied) applySpeed();
    }

    public void pause() { player.pause(); }

    public void stop() { player.stop(); }

    public void reset() {
        player.reset();
        applied = 1f;
    }

    public void release() { player.release(); }

    public void seekTo(int msec) { player.seekTo(msec); }

    public int getCurrentPosition() { return player.getCurrentPosition(); }

    public int getDuration() { return player.getDuration(); }

    public boolean isPlaying() { return player.isPlaying(); }

    public void setLooping(boolean looping) { player.setLooping(looping); }

    /** Speed 1.0 is normal; applied now when playing, else on the next start(). Needs API 23. */
    public void setPlaybackSpeed(float speed) {
        this.speed = speed;
        if (player.isPlaying()) applySpeed();
    }

    private void applySpeed() {
        // Below API 23 the requested speed is silently dropped in this stub, while
        // MediaPlayer-Extended can change speed on older releases too.
        if (Build.VERSION.SDK_INT < 23) return;
        player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        applied = speed;
    }

    public void setOnPreparedListener(final OnPreparedListener l) {
        player.setOnPreparedListener(l == null ? null : mp -> l.onPrepared(this));
    }

    public void setOnCompletionListener(final OnCompletionListener l) {
        player.setOnCompletionListener(l == null ? null : mp -> l.onCompletion(this));
    }

    /** setOnCompletionListener */
    public void a(OnCompletionListener l) { setOnCompletionListener(l); }

    public void setOnErrorListener(final OnErrorListener l) {
        player.setOnErrorListener(l == null ? null : (mp, what, extra) -> l.onError(this, what, extra));
    }

    public void setOnSeekCompleteListener(final OnSeekCompleteListener l) {
        player.setOnSeekCompleteListener(l == null ? null : mp -> l.onSeekComplete(this));
    }
}
