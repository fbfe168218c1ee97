/*
 * Plays audio from a chosen offset through one shared MediaPlayer held by a singleton, reporting
 * progress through OnSeekEndListener. play loads a URL and, once it is prepared, starts and at
 * once pauses the player, seeks to the position, and resumes when the seek finishes. playFrom
 * instead seeks a player that is already loaded. pause and stop act only on the shared player, and
 * stop frees it so the next play builds a new one.
 */
package cn.com.en8848.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class SpeakMediaUtil {
	private static SpeakMediaUtil instance = new SpeakMediaUtil();

	public static SpeakMediaUtil getInstance() {
		return instance;
	}

	private MediaPlayer mediaPlayer = new MediaPlayer();
	/**
	 * playing, paused and stopped hold the last state set by play's seek callback, pause and stop.
	 */
	private boolean playing;//是否播放
	private boolean paused;
	private boolean stopped;

	private SpeakMediaUtil() {
	};

	public MediaPlayer getMediaPlayer() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		return mediaPlayer;
	}





	public void play(String url,final int position, final long sed, final OnSeekEndListener onSeekEndListener) {
		LogUtil.error("time", "url:" + url);
		if (mediaPlayer == null) {
			mediaPlayer = getMediaPlayer();
		}
		try {
			if (mediaPlayer != null) {
				LogUtil.error("time", "url");
				mediaPlayer.reset();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setDataSource(url);
				// onPrepareStart is sent right after preparation is requested, before the player
				// is ready.
				mediaPlayer.prepareAsync();
				onSeekEndListener.onPrepareStart();
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						try {
							startPlayer();
						} catch (IOException e) {
							e.printStackTrace();
							LogUtil.error("media", "plays" + e.toString());
						}
						try {
							// The player is started and then paused before seeking, so seekTo is
							// issued on a paused player.
							pausePlayer();
						} catch (IOException e) {
							e.printStackTrace();
							LogUtil.error("media", "stops" + e.toString());
						}
						// position is in milliseconds; the seek listener set next resumes playback
						// and reports onPlayStart when the seek lands.
						mediaPlayer.seekTo(position);
						onSeekEndListener.onSeekStart();
						mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
							@Override
							public void onSeekComplete(MediaPlayer mp) {
								try {
									startPlayer();

									onSeekEndListener.onPlayStart();
									playing = true;
									paused = false;
									stopped = false;
								} catch (IOException e) {
									e.printStackTrace();
									LogUtil.error("media", "start" + e.toString());

								}
							}
						});

					}
				});

			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void playFrom(final MediaPlayer mediaPlayer, int position,final OnSeekEndListener listener) {
		if(mediaPlayer!=null) {
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Seeks half a second before the requested point: position 3000 lands at 2500 ms.
			mediaPlayer.seekTo(position - 500);
			listener.onPrepareStart();
			// This replaces any seek listener already on the player, including the one installed
			// by play when the same player is passed in.
			mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
				@Override
				public void onSeekComplete(MediaPlayer mp) {
					listener.onPlayStart();
					listener.onSeekStart();
					mediaPlayer.start();
				}
			});
		}else {
			LogUtil.error("vvvvvv","mediaPlayer == null");
		}
	}

	// 播放音频
	private void startPlayer() throws IOException {

			mediaPlayer.start();

	}

	// 暂停播放音频
	private void pausePlayer()  throws IOException{

			mediaPlayer.pause();

	}
	public void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			paused = true;
			playing = false;
			stopped = false;
		}
	}

	//释放多媒体
	public void stop() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				stopped = true;
				playing = false;
				paused = false;
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}


	public interface OnSeekEndListener {
		//开始前后的动作
		void onSeekStart();
		void onPrepareStart();
		void onPlayStart();

	}

}
