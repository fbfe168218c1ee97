/*
 * Plays one audio URL at a time through a single shared MediaPlayer, reached through getInstance.
 * play resets the player, loads the URL and prepares it asynchronously. When preparation
 * completes, the caller's listener is told and playback starts. release stops and frees the
 * player, and a later play call builds a new one through getMediaPlayer.
 */
package cn.com.en8848.utils;

import android.media.MediaPlayer;

import java.io.IOException;

public class MediaUtilOld {
	private static MediaUtilOld instance = new MediaUtilOld();

	public static MediaUtilOld getInstance() {
		return instance;
	}

	/**
	 * Set to null by release; getMediaPlayer and play create a new player when it is null.
	 */
	private MediaPlayer mediaPlayer = new MediaPlayer();
	private boolean paused;
	private boolean stopped;
	private boolean prepared;


	private EventListener eventListener;
	private MediaUtilOld() {
	};

	public MediaPlayer getMediaPlayer() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		return mediaPlayer;
	}


	public void play(String url,OnPlayListener listener) {
		if (mediaPlayer == null) {
			mediaPlayer = getMediaPlayer();
		}
		try {

			if (eventListener != null) {
				eventListener.onBeforePlay();
				LogUtil.error("time","eventListener()");
			}
			if (mediaPlayer != null) {

				LogUtil.error("time","url");
				mediaPlayer.reset();
				mediaPlayer.setDataSource(url);
				listener.onPreparing();
				mediaPlayer.prepareAsync();
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						listener.onPrepared3();
						mediaPlayer.start();
						prepared = true;
						paused = false;
						stopped = false;
					}
				});

			}
		} catch (IOException e) {
			// A failed setDataSource still reports onPrepared3, so the caller gets it even though
			// onPreparing was never sent.
			listener.onPrepared3();
			e.printStackTrace();
		}
	}


	//释放多媒体
	public void release() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				stopped = true;
				prepared = false;
				paused = false;
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public interface OnPlayListener {
		//开始前后的动作
		void onPrepared3();
		void onPreparing();

	}
	public interface EventListener {
		void onBeforePlay();
	}
}
