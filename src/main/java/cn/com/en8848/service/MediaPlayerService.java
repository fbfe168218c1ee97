/*
 * Plays network audio for bound clients through a single MediaPlayer, controlled by the
 * IMediaPlayerService binder stub that onBind returns. Clients must call setNetUrl first: it
 * builds or resets the player, loads the URL and prepares it synchronously, and only then do play,
 * pause, stop and seekTo have a player to act on. mPlayer, mContentId and mState are shared
 * between the binder methods and the player callbacks, and most player access is serialized on the
 * stub's monitor.
 */
package cn.com.en8848.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;

import cn.com.en8848.util.LogUtil;

import java.io.IOException;

public class MediaPlayerService extends Service {
	
	public static final String TAG = MediaPlayerService.class.getSimpleName();
	
	/**
	 * Media状态
	 */
	public enum State{
		//停止状态
		Stopped(0),
		//准备状态
		Preparing(1),
		//播放状态
		Playing(2),
		//暂停状态
		Paused(3);
		
		/**
		 * Numeric code that getStatus sends to clients, e.g. Paused is reported as 3.
		 */
		public int status;
		
		State(int status){
			
			this.status = status;
		}
	}

	private MediaPlayer mPlayer = null;
	
	/**
	 * Static, so every instance in the process shares this value, and it survives the service
	 * being recreated.
	 */
	private static State mState = State.Stopped;

	@Override
	public void onCreate() {
		LogUtil.i(TAG, "debug: Creating service");

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// If the system kills the service, it is not restarted unless new start intents are
		// pending.
		return START_NOT_STICKY;
	}

	/**
	 * The synchronized methods below lock this stub object, the same monitor relaxResources takes
	 * before releasing the player.
	 */
	private IMediaPlayerService.Stub stub = new IMediaPlayerService.Stub() {
		
		@Override
		public String getContentId() throws RemoteException {
			return mContentId;
		}


		@Override
		public synchronized void setNetUrl(String contentId, String url) throws RemoteException {
			
			// A reused player is reset back to Idle here, which is required before setDataSource
			// accepts a new URL.
			createMediaPlayerIfNeeded();
			// Set before loading, so getContentId reports the new id even if prepare fails.
			mContentId = contentId;
			
			try {
				mPlayer.setDataSource(url);
				mState = State.Preparing;
				// prepare() is synchronous and blocks the calling binder thread until the source
				// is ready; an IOException releases the player, as the error listener does.
				mPlayer.prepare();
			} catch (IOException e) {
				mState = State.Stopped;
				e.printStackTrace();
				relaxResources(true);
			}
		}

		@Override
		public void setSDCardPath(String contentId, String path)
				throws RemoteException {

		}

		@Override
		public synchronized void play() throws RemoteException {
			// Before any setNetUrl, or after an error has released the player, this does nothing.
			if(mPlayer != null && !mPlayer.isPlaying()){
				mState = State.Playing;
				mPlayer.start();
			}
		}

		@Override
		public synchronized void pause() throws RemoteException {
			if(mPlayer != null && mPlayer.isPlaying()){
				mState = State.Paused;
				mPlayer.pause();
			}
		}

		@Override
		public synchronized void stop() throws RemoteException {
			if(mPlayer != null){
				mState = State.Stopped;
				mPlayer.stop();
				// A stopped MediaPlayer cannot start again until it is prepared, so this lets a
				// later play() restart the same source; failures are only printed.
				try {
					mPlayer.prepare();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public synchronized int getDuration() throws RemoteException {
			// With no player, duration and position both read as 0.
			if(mPlayer != null){
				
				return mPlayer.getDuration();
			}
			
			return 0;
		}

		@Override
		public synchronized int getCurrentPosition() throws RemoteException {
			if(mPlayer != null){
				
				return mPlayer.getCurrentPosition();
			}
			
			return 0;
		}

		@Override
		public synchronized void seekTo(int msec) throws RemoteException {
			if(mPlayer != null){
				
				mPlayer.seekTo(msec);
			}
			
		}

		@Override
		public boolean setLoop(boolean shouldLooping) throws RemoteException {
			return false;
		}

		@Override
		public int getStatus() throws RemoteException {
			
			return mState.status;
		}
		
	};
	
	private String mContentId;
	
	private void createMediaPlayerIfNeeded() {

		if (mPlayer == null) {
			mPlayer = new MediaPlayer();
			// A partial wake lock keeps the CPU running during playback while the screen is off.
			mPlayer.setWakeMode(getApplicationContext(),
					PowerManager.PARTIAL_WAKE_LOCK);
			
			mPlayer.setOnPreparedListener(new OnPreparedListener() {
				
				@Override
				public void onPrepared(MediaPlayer mp) {
					// Once preparation finishes, the state drops back to Stopped so clients see it
					// as ready but not playing.
					if (mState == State.Preparing) {
						mState = State.Stopped;
					}
					
				}
			});
			
			mPlayer.setOnCompletionListener(new OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					mState = State.Stopped;
					
				}
			});
			
			mPlayer.setOnErrorListener(new OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					LogUtil.e(TAG, "Error: what=" + String.valueOf(what) + 
							", extra=" + String.valueOf(extra));
						
					mState = State.Stopped;
					// After this, mPlayer is null and the control methods are no-ops until
					// setNetUrl builds a new player.
					relaxResources(true);
					return true; // true指示Error已经被处理
				}
			});
			
		} else {
			mPlayer.reset();
		}
	}
	
	private void relaxResources(boolean releaseMediaPlayer) {
		// Removes any foreground notification along with the player.
		stopForeground(true);

		synchronized (stub) {
			// Held while nulling mPlayer so no synchronized stub method can use the player
			// mid-release.
			if (releaseMediaPlayer && mPlayer != null) {
				mPlayer.reset();
				mPlayer.release();
				mPlayer = null;
			}
		}

	}

	private void configAndStartMediaPlayer() {
		if(!mPlayer.isPlaying()){
			mPlayer.start();
		}
		
	}

	@Override
	public void onDestroy() {
		// Reset explicitly because the static state would otherwise outlive this instance.
		mState = State.Stopped;
		relaxResources(true);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return stub;
	}

}
